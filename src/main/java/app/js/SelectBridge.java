package app.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.config2.ConfigViewModel;

/**
 * DtSetConfig: makes the config with this id the current one.
 */
public final class SelectBridge {
    public final ConfigViewModel config;

    public SelectBridge(ConfigViewModel config) {
        this.config = config;
    }

    /**
     * The id is applied later on the main thread, so a read right after this call may still see
     * the previous config.
     */
    @JavascriptInterface
    public final void execute(int configId) {
        // The page calls from the WebView's bridge thread; the view model sets its LiveData on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> this.config.setCurrentConfigId(configId));
    }
}
