package app.data

import app.api.ApiClient
import io.grpc.Channel

/**
 * Both calls use the config service on the shared channel and send the app id as app_id.
 */
class RemoteConfigRepository(private val channel: Channel, private val apiClient: ApiClient) {
    /** The version of the configs and categories together. */
    fun fetchVersion(appId: String): String =
        apiClient.callForString(channel, ApiClient.CONFIG_SERVICE, "GetVersion", mapOf("app_id" to appId))

    /** The configs as the JSON array that is stored as it is. */
    fun fetchConfig(appId: String): String =
        apiClient.call(channel, ApiClient.CONFIG_SERVICE, "GetConfigs", mapOf("app_id" to appId))
}
