package system;

import android.webkit.JavascriptInterface;

import app.config.AppResources;
import app.config.ResourceValue;
import app.config2.AppConfigViewModel;

import com.google.gson.Gson;

/**
 * DtGetAppConfig: the value of one app config entry; text as it is, other values as JSON, null when missing.
 */
public final class AppConfigBridge {
    public final AppConfigViewModel app;

    public AppConfigBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * A string comes back raw rather than JSON-quoted, so a stored "true" and a boolean true look
     * the same. null means no state yet, no entry, or a null value.
     */
    @JavascriptInterface
    public final String execute(String name) {
        AppResources resources = this.app.appConfigState.getValue();
        ResourceValue entry = resources != null ? resources.find(name) : null;
        Object value = entry != null ? entry.getValue() : null;
        if (value == null || value instanceof String) {
            return (String) value;
        }
        return new Gson().toJson(value);
    }
}
