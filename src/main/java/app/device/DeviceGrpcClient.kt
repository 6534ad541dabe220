package app.device

import app.api.ApiClient
import io.grpc.Channel

/** The device API: the messaging token or install id a device last reported, and its sessions. */
class DeviceGrpcClient(private val channel: Channel, private val apiClient: ApiClient) {
    /**
     * Whatever the call returns is dropped. Only its effect on the server matters here.
     */
    fun updateToken(token: String) {
        apiClient.call(channel, ApiClient.DEVICE_SERVICE, "UpdateToken", mapOf("token" to token))
    }

    /** Records which user the device connected as, so the user check can count it. */
    fun saveSession(installId: String, username: String) {
        // The user check can count this device only after this call has recorded the session.
        apiClient.call(channel, ApiClient.DEVICE_SERVICE, "SaveSession", mapOf("install_id" to installId, "username" to username))
    }
}
