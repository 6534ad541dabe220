/*
 * Holds the Android context and the remote and local repository pairs that command handlers read
 * and write. It also holds a device gRPC client used to upload the push-messaging token. Its
 * IO-dispatched scope runs background work, such as the token upload and the VPN restart.
 */
package app.control

import android.content.Context
import app.appconfig.LocalAppConfigRepository
import app.appconfig.RemoteAppConfigRepository
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.data.RemoteConfigRepository
import app.device.DeviceGrpcClient as DeviceGrpc
import app.data.LocalConfigRepository
import app.text.LocalTextRepository
import app.text.RemoteTextRepository
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class AppController(
    val context: Context, private val deviceGRPC: DeviceGrpc,
    val remoteCDNRepository: RemoteCdnRepository,
    val localCDNRepository: LocalCdnRepository,
    val remoteCategoryRepository: RemoteCategoryRepository,
    val localCategoryRepository: LocalCategoryRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val localConfigRepository: LocalConfigRepository,
    val remoteAppConfigRepository: RemoteAppConfigRepository,
    val localAppConfigRepository: LocalAppConfigRepository,
    val remoteTextRepository: RemoteTextRepository,
    val localTextRepository: LocalTextRepository
) {
    /**
     * CoroutineScope supplies a plain Job here, so one child failing with an uncaught exception
     * would cancel the whole scope.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    suspend fun handleFcmToken(token: String) {
        // The scope has no exception handler, so a failed upload is printed here.
        try {
            deviceGRPC.updateToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun fetchFcmToken() {
        // Awaits the Firebase task without blocking. The !! turns a null token into a
        // NullPointerException for the caller.
        val token = FirebaseMessaging.getInstance().token.await()!!
        // The upload is launched, not awaited, so this returns once the token is known.
        scope.launch {
            handleFcmToken(token)
        }
    }
}
