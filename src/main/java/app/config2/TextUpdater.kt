/*
 * Updates app texts when the change check reports new ones: it fetches them, rejects an empty list
 * and saves them. It then reloads the stored labels into textResult and posts the update label on
 * textError.
 */
package app.config2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextUpdater(
    private val viewModel: TextViewModel,
    private val appId: String,
) {
    suspend fun update() {
        runCatching {
        val shouldUpdate = withContext(Dispatchers.IO) {
            TextChangeCheck(viewModel, appId).execute()
        }
        if (!shouldUpdate) return
            val newLabels = withContext(Dispatchers.IO) {
                FetchRemoteTextsJob(viewModel, appId).execute()
            }
            require(newLabels.isNotEmpty()) { "Text list must not be empty." }
            withContext(Dispatchers.IO) {
                SaveTextsJob(viewModel, newLabels).execute()
            }
            val labels = viewModel.localTextRepository.load()
            viewModel.textResult.value = labels
            viewModel.textError.value =
                ConsumableEvent("LBL_APP_TEXT_UPDATED")
        }.onFailure { if (it is CancellationException) throw it else it.printStackTrace() }
    }
}
