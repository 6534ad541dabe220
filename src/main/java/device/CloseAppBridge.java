/*
 * Lets page scripts kill the app's own process at once, skipping the normal shutdown of activities
 * and services.
 */
package device;

import android.os.Process;
import android.webkit.JavascriptInterface;

/**
 * DtCloseApp: ends the app's process.
 */
public final class CloseAppBridge {

    @JavascriptInterface
    public final void execute() {
        Process.killProcess(Process.myPid());
    }
}
