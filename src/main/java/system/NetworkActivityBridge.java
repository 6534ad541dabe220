/*
 * Lets page script ask for the mobile data settings by posting a ConsumableEvent with no payload
 * to appConfigContent. The call only posts the event and returns.
 */
package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtStartNetworkActivity: opens the mobile data (roaming) settings.
 */
public final class NetworkActivityBridge {
    public final AppConfigViewModel app;

    public NetworkActivityBridge(AppConfigViewModel app) {
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // postValue is used because JavaScript interface calls arrive on a WebView background
        // thread, and setValue may only run on the main thread.
        this.app.appConfigContent.postValue(new ConsumableEvent(null));
    }
}
