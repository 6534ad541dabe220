package uihelpers

import com.quatanix.presentation.ui.MainActivity
import events.MessageEvent
import java.util.TimerTask

/**
 * MainActivity's refresh tick: asks the VPN service whether this app is the voice assistant, so the
 * airplane-mode assist knows whether it can act.
 */
class MainTimerTask(val kind: Int, val activity: MainActivity) : TimerTask() {
    override fun run() {
        MessageEvent.MSG_VOICE_INTERACTION.send(activity)
    }
}
