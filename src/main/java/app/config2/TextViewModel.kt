package app.config2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.LabelMap
import app.text.LocalTextRepository
import app.text.RemoteTextRepository
import kotlinx.coroutines.launch

/**
 * Holds the app's texts (LBL_* keys) and the results of updating them.
 */
class TextViewModel(
    @JvmField val remoteTextRepository: RemoteTextRepository,
    @JvmField val localTextRepository: LocalTextRepository,
) : ViewModel() {

    @JvmField val textResult = MutableLiveData<LabelMap>()

    // Success of an update (TextUpdater) and failure of a local load, shown as toasts.
    @JvmField val textError = MutableLiveData<ConsumableEvent<String>>()
    @JvmField val currentServer = MutableLiveData<ConsumableEvent<String>>()

    fun loadLocalTexts() {
        try {
            // Uses setValue, so call this on the main thread.
            textResult.value = localTextRepository.load()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed load keeps the previous texts and shows the error message, or the
            // exception's text when there is no message.
            currentServer.value = ConsumableEvent(e.message ?: e.toString())
        }
    }

    fun loadUpdates(userId: String) {
        // The update is cancelled with the view model.
        viewModelScope.launch { TextUpdater(this@TextViewModel, userId).update() }
    }
}
