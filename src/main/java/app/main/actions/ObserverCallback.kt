package app.main.actions

import androidx.lifecycle.Observer
import app.config2.ConsumableEvent
import com.quatanix.presentation.ui.MainActivity
import events.MessageEvent

/**
 * Restarts the VPN with the config chosen while connected: stops the running tunnel, and once it
 * reports disconnected starts it again and stops observing. Callbacks of one activity are equal,
 * so a choice made while a restart is pending adds no second observer.
 */
data class ObserverCallback(val kind: Int, val activity: MainActivity) : Observer<Boolean> {
    private var stopSent = false

    override fun onChanged(value: Boolean) {
        // stopSent keeps repeated true values from sending a second stop while the tunnel is still
        // shutting down.
        if (value) {
            if (!stopSent) {
                stopSent = true
                MessageEvent.MSG_STATE_STOP.send(activity)
            }
        } else {
            // Removed before the start, so the restarted tunnel's next true doesn't send another
            // stop.
            activity.mainViewModel.isConnected.removeObserver(this)
            activity.requestVpnStart(ConsumableEvent(null))
        }
    }
}
