package app.js;

import android.webkit.JavascriptInterface;

import app.config.Config;
import app.config2.ConfigViewModel;

/**
 * DtGetDefaultConfig: the current config as JSON, or null when none is chosen.
 */
public final class CurrentItemBridge {
    public final ConfigViewModel config;

    public CurrentItemBridge(ConfigViewModel config) {
        this.config = config;
    }

    @JavascriptInterface
    public final String execute() {
        Config current = this.config.currentConfigLiveData.getValue();
        // With no current config the page receives JavaScript null, not an empty string.
        return current != null ? current.toJson() : null;
    }
}
