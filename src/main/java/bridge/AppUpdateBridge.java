package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtStartAppUpdate: checks the backend for new configs, app config and texts.
 */
public final class AppUpdateBridge {
    public final MainViewModel main;

    public AppUpdateBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        // JavaScript calls arrive on a WebView thread, not the main thread, so the event is posted
        // rather than set.
        this.main.startAppUpdate.postValue(new ConsumableEvent(null));
    }
}
