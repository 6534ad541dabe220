/*
 * Fetches the app's category list from the config service and maps the returned JSON array onto
 * Category objects.
 */
package app.category

import app.api.ApiClient
import app.config.Category
import com.google.gson.Gson
import io.grpc.Channel

class RemoteCategoryRepository(private val channel: Channel, private val apiClient: ApiClient) {
    fun fetchCategories(appId: String): List<Category> {
        val json = apiClient.call(channel, ApiClient.CONFIG_SERVICE, "GetCategories", mapOf("app_id" to appId))
        // Parsing into an array type keeps the element type, which a raw List class would lose to
        // erasure.
        return Gson().fromJson(json, Array<Category>::class.java).toList()
    }
}
