/*
 * A page script calls execute to empty the log held by ThemeManager; this bridge does not use the
 * main model.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

import theme.ThemeManager;

/**
 * DtClearLogs: empties the connection log.
 */
public final class ClearBridge {
    public final MainViewModel main;

    public ClearBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        ThemeManager.clear();
    }
}
