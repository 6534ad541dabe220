package uihelpers

import android.provider.Settings
import com.quatanix.presentation.ui.MainActivity
import events.MessageEvent
import java.util.TimerTask

/**
 * MainActivity's refresh tick: tells the screens whether this app is the device's assistant ("1") or
 * not ("0"), so the airplane-mode assist knows whether it can act; only a change is sent. It is sent
 * from the main thread, after onCreate has registered the receiver, so the first answer is not lost.
 */
class MainTimerTask(val kind: Int, val activity: MainActivity) : TimerTask() {
    /**
     * Read and written only inside runOnUiThread, so it stays on the main thread. Because it
     * starts as null, the first tick always sends.
     */
    private var sent: String? = null

    override fun run() {
        val assistant = Settings.Secure.getString(activity.contentResolver, "assistant")
        // The trailing "/" stops a package that only shares this prefix, as com.foo against
        // com.foobar, from matching. A null setting gives "0".
        val current = if (assistant?.startsWith(activity.packageName + "/") == true) "1" else "0"
        activity.runOnUiThread {
            if (current != sent) {
                sent = current
                MessageEvent.MSG_VOICE_INTERACTION.send(activity, current)
            }
        }
    }
}
