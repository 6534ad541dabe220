/*
 * Fetches the app's CDN fronts with the config service's GetCdns call, keyed by app id.
 */
package app.cdn

import app.api.ApiClient
import app.config.CdnItem
import com.google.gson.Gson
import io.grpc.Channel

class RemoteCdnRepository(private val channel: Channel, private val apiClient: ApiClient) {
    fun fetchCdns(appId: String): List<CdnItem> {
        val json = apiClient.call(channel, ApiClient.CONFIG_SERVICE, "GetCdns", mapOf("app_id" to appId))
        // Parsed as an array so that Gson builds CdnItem objects, then turned into a list.
        return Gson().fromJson(json, Array<CdnItem>::class.java).toList()
    }
}
