/*
 * Checks whether this device's VPN account exceeds its connection limit. If it does, the VPN is
 * stopped and the limit is reported, optionally with an alert sound. The check needs a current
 * config, a non-empty user-check URL and a resolved VPN IP; missing any one ends the run quietly.
 */
package app.control

import android.content.Context
import android.media.MediaPlayer
import com.quatanix.R
import events.MessageEvent
import com.quatanix.framework.service.LimiterAndroidService
import app.core.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LimitCheckJob(
    private val service: LimiterAndroidService,
    private val limitChecker: LimitChecker,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Each early return still passes through finally, so the service is shut down on every
            // path.
            val appConfig = service.prefsLazy.value.getCurrentConfig() ?: return
            val checkUrl = appConfig.urlCheckUser.takeIf { !it.isNullOrEmpty() } ?: return
            val vpnIp = limitChecker.resolveVpnIp(appConfig).takeIf { !it.isNullOrEmpty() } ?: return
            val deviceId = AppHelpers.installId(context)
            val userAccount = withContext(Dispatchers.IO) {
                checkUser(limitChecker.client, checkUrl, vpnIp, deviceId)
            }

            // The comparison is strictly greater: 3 connections against a limit of 3 pass, while 4
            // trip it.
            if (userAccount.countConnections > userAccount.limitConnections) {
                // A null or absent flag counts as off.
                if (service.serviceLazy.value.getAppConfig().getBoolean("APP_ALERT_SOUND_ENABLED", false).value == true) {
                    val mediaPlayer = MediaPlayer.create(context, R.raw.sound__quota_exceeded)
                    // create may return null, hence the safe calls; the player releases itself
                    // once playback ends.
                    mediaPlayer?.setOnCompletionListener { it.release() }
                    mediaPlayer?.start()
                }
                MessageEvent.MSG_STATE_STOP.send(context)
                MessageEvent.MSG_LIMIT_EXCEEDED.send(context, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            service.shutdown()
        }
    }
}
