/*
 * Fetches the CDN list. An empty answer throws IllegalArgumentException instead of being returned.
 */
package app.config2

import app.config.CdnItem

class FetchCdnsJob(private val viewModel: ConfigViewModel, private val appId: String) {
    fun execute(): List<CdnItem> {
        val cdns = viewModel.remoteCdnRepository.fetchCdns(appId)
        require(cdns.isNotEmpty()) { "CDN list must not be empty." }
        return cdns
    }
}
