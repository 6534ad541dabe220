/*
 * Fetches the texts, and their version, for an app id through ApiClient's text service on a gRPC
 * channel. The texts arrive as JSON that NavigationController decodes into labels.
 */
package app.text

import app.api.ApiClient
import app.config.LabelText
import app.ui.NavigationController
import io.grpc.Channel

class RemoteTextRepository(
    private val channel: Channel,
    private val apiClient: ApiClient,
    private val navigationController: NavigationController
) {
    fun fetchVersion(appId: String): String =
        apiClient.callForString(channel, ApiClient.TEXT_SERVICE, "GetVersion", mapOf("app_id" to appId))

    fun fetchTexts(appId: String): List<LabelText> =
        navigationController.decode(apiClient.call(channel, ApiClient.TEXT_SERVICE, "GetTexts", mapOf("app_id" to appId)))
}
