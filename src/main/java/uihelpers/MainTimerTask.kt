package uihelpers

import android.provider.Settings
import com.quatanix.presentation.ui.MainActivity
import events.MessageEvent
import java.util.TimerTask

/**
 * MainActivity's refresh tick: tells the screens whether this app is the device's assistant ("1") or
 * not ("0"), so the airplane-mode assist knows whether it can act. It is sent while the screens hold
 * another value, so an answer sent before MainActivity registered its receiver is sent again.
 */
class MainTimerTask(val kind: Int, val activity: MainActivity) : TimerTask() {
    override fun run() {
        val assistant = Settings.Secure.getString(activity.contentResolver, "assistant")
        val current = assistant?.startsWith(activity.packageName + "/") == true
        if (activity.getMainViewModel().connectedFlag.value != current) {
            MessageEvent.MSG_VOICE_INTERACTION.send(activity, if (current) "1" else "0")
        }
    }
}
