/*
 * Refreshes config data only when the version check says to, saving categories and config and then
 * republishing them with a closing message event.
 */
package app.config2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigRefresher(
    private val viewModel: ConfigViewModel,
    private val appId: String
) {
    suspend fun refresh() {
        try {
        val shouldUpdate = withContext(Dispatchers.IO) {
            ConfigVersionCheck(viewModel, appId).execute()
        }
        if (!shouldUpdate) return
            // The saves come first because loadCategories and the post methods read back the same
            // stores. An exception stops the remaining steps, but earlier saves are kept.
            viewModel.saveCategories(appId)
            viewModel.saveConfig(appId)
            viewModel.loadCategories()
            viewModel.postFilteredConfigs()
            viewModel.postCurrentConfig()
            viewModel.postConfigs()
            viewModel.messageLiveData.value =
                ConsumableEvent("LBL_CONFIG_UPDATED")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
