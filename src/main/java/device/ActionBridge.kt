package device

import android.webkit.JavascriptInterface
import app.control.ActionHandler
import app.control.AppController
import di.ContainerComponent
import kotlinx.coroutines.launch

/**
 * DtActionHandler: runs a push action (APP_START_VPN, CONFIG_UPDATE, ...) as a push message would.
 */
class ActionBridge : ContainerComponent {

    @JavascriptInterface
    fun execute(action: String) {
        val controller = getContainer().l.b.a(null, d5.p_2.a(AppController::class.java), null) as AppController
        // The action runs on the controller's scope, not the JavaScript bridge thread, so execute
        // returns at once.
        controller.scope.launch { ActionHandler(controller, action).run() }
    }
}
