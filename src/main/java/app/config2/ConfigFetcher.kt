/*
 * Loads the stored app config on IO, then assigns it to appConfigState on the caller's context,
 * which must be the main thread.
 */
package app.config2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigFetcher(
    private val viewModel: AppConfigViewModel
) {
    suspend fun fetch() {
        val appConfig = withContext(Dispatchers.IO) {
            LoadLocalConfigJob(viewModel).execute()
        }
        viewModel.appConfigState.value = appConfig
    }
}
