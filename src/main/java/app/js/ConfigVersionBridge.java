package app.js;

import android.webkit.JavascriptInterface;

import app.config2.ConfigViewModel;

/**
 * DtGetLocalConfigVersion: the version of the configs stored on the device.
 */
public final class ConfigVersionBridge {
    public final ConfigViewModel config;

    public ConfigVersionBridge(ConfigViewModel config) {
        this.config = config;
    }

    @JavascriptInterface
    public final String execute() {
        // Read directly on the WebView's bridge thread; only the setters in this package post to
        // the main thread.
        return this.config.getLocalConfigRepository().getVersion();
    }
}
