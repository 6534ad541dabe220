package uihelpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quatanix.presentation.ui.MainActivity
import events.MessageEvent

/**
 * MainActivity's system receivers: 0 airplane mode changes, 1 connectivity changes.
 */
class MainBroadcastReceiver(val activity: MainActivity, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // kind is fixed when the receiver is built, and any kind other than 0 counts as a
        // connectivity change.
        if (kind == 0) {
            val viewModel = activity.mainViewModel
            // A missing "state" extra counts as airplane mode off.
            val airplaneModeOn = intent.getBooleanExtra("state", false)
            viewModel.airplaneMode.value = airplaneModeOn
            // An airplane mode switched on while a toggle request is pending is the one this app
            // asked for, so it has to be switched back off.
            viewModel.forcedAirplaneModeOn.value = airplaneModeOn && viewModel.airplaneModeRequest.value?.content == true
        } else {
            // The VPN service answers with its current state, which may have changed with the network.
            MessageEvent.MSG_REGISTER_CLIENT.send(context)
        }
    }
}
