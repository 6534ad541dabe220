package app.appconfig

import app.api.ApiClient
import io.grpc.Channel

class RemoteAppConfigRepository(private val channel: Channel, private val apiClient: ApiClient) {
    /**
     * The version comes back as a JSON string, which the change check compares with the stored
     * one.
     */
    fun fetchVersion(appId: String): String =
        apiClient.callForString(channel, ApiClient.APP_CONFIG_SERVICE, "GetVersion", mapOf("app_id" to appId))

    /** The app config as the JSON object that is stored as it is. */
    fun fetchAppConfig(appId: String): String =
        apiClient.call(channel, ApiClient.APP_CONFIG_SERVICE, "GetAppConfig", mapOf("app_id" to appId))
}
