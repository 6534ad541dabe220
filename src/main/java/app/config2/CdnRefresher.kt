/*
 * Fetches the CDN list on the IO dispatcher and caches it as JSON under "cdns" using the
 * repository's Gson. It then publishes the list converted to configs, and failures are only
 * printed.
 */
package app.config2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CdnRefresher(
    private val viewModel: ConfigViewModel,
    private val appId: String
) {
    suspend fun refresh() {
        try {
            val cdns = withContext(Dispatchers.IO) {
                FetchCdnsJob(viewModel, appId).execute()
            }
            val repo = viewModel.localCdnRepository
            val json = repo.gson.toJson(cdns)
            repo.store.put("cdns", json)
            viewModel.configsLiveData.value = cdns.map { it.toConfig() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
