package app.config2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appconfig.LocalAppConfigRepository
import app.appconfig.RemoteAppConfigRepository
import app.config.AppResources
import kotlinx.coroutines.launch

/**
 * Holds the app config and the events that open system screens and dialogs.
 */
class AppConfigViewModel(
    @JvmField val localAppConfigRepository: LocalAppConfigRepository,
    @JvmField val remoteAppConfigRepository: RemoteAppConfigRepository,
) : ViewModel() {

    @JvmField val appConfigState = MutableLiveData<AppResources>()

    // Update results, shown as success and error toasts.
    @JvmField val appConfigLocal = MutableLiveData<ConsumableEvent<String>>()
    /**
     * Each event is read once, so a re-observing screen does not repeat a toast.
     */
    @JvmField val appConfigRemote = MutableLiveData<ConsumableEvent<String>>()

    // System screens: battery optimisation, APN, data roaming, radio info, and the web page by URL.
    @JvmField val appConfigStatus = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigLoadingFlag = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigContent = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfig = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val globalSettings = MutableLiveData<ConsumableEvent<String?>>()

    // Dialogs: assistant (show, open voice input settings), VPN permission denied (show, open VPN
    // settings), clear data (show, clear and restart).
    @JvmField val appConfigSaved = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigChanged = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigVersion = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val appConfigLoading = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val clearDialogEvent = MutableLiveData<ConsumableEvent<Any?>>()
    @JvmField val clearDataEvent = MutableLiveData<ConsumableEvent<Any?>>()

    fun fetchApplicationConfig() {
        // Runs on viewModelScope's main dispatcher and is cancelled when the view model is
        // cleared.
        viewModelScope.launch { ConfigFetcher(this@AppConfigViewModel).fetch() }
    }

    fun refreshConfig(userId: String) {
        // Like the fetch, the update is cancelled with the view model. userId is handed to the
        // updater.
        viewModelScope.launch { AppConfigUpdater(this@AppConfigViewModel, userId).update() }
    }
}
