package uihelpers

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.config2.ConsumableEvent
import com.quatanix.presentation.ui.MainActivity

/**
 * Results MainActivity waits for: 0 the VPN consent screen (granted starts the VPN, refused opens
 * the permission-denied dialog), 1 the notification permission.
 */
class MainResultCallback(val activity: MainActivity, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 0) {
            // This cast holds only if kind 0 is registered with a contract that yields an
            // ActivityResult. Any other type throws ClassCastException.
            if ((result as ActivityResult).resultCode == Activity.RESULT_OK) {
                activity.requestVpnStart(ConsumableEvent(null))
            } else {
                activity.settingsViewModel.appConfigVersion.value = ConsumableEvent(null)
            }
        } else if (result != true) {
            Log.w("MainActivity", "Notification permission refused; VPN notices will not be shown")
        }
    }
}
