/*
 * Restarts the VPN: it broadcasts a stop, waits out DelayJob's pause on the IO dispatcher, then
 * starts the VPN again. Any start failure is shown as a toast.
 */
package app.control

import app.error.toUserMessage
import events.MessageEvent
import toast.ToastUtils
import vpn.VpnStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StopVpnJob(private val controller: AppController) {
    suspend fun run() {
        val context = controller.context
        if (context != null) {
            MessageEvent.MSG_STATE_STOP.send(context)
        }

        withContext(Dispatchers.IO) { DelayJob().run() }

        try {
            VpnStarter.start(controller.context)
        } catch (e: Exception) {
            ToastUtils.show(controller.context, e.toUserMessage())
        }
    }
}
