package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtStartWebViewActivity: opens the URL in the app's own browser screen.
 */
public final class WebViewActivityBridge {
    public final AppConfigViewModel app;

    public WebViewActivityBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * The URL travels as the event payload, unchecked. postValue is used because bridge calls
     * arrive off the main thread.
     */
    @JavascriptInterface
    public final void execute(String url) {
        this.app.globalSettings.postValue(new ConsumableEvent(url));
    }
}
