package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

import com.google.gson.Gson;

import theme.ThemeManager;

/**
 * DtGetLogs: the connection log as a JSON array of lines (a LBL_* key and its arguments), oldest first.
 */
public final class EntryListBridge {
    public final MainViewModel main;

    public EntryListBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final String execute() {
        // The JSON is built anew at each call, so the page calls again whenever newLog fires.
        return new Gson().toJson(ThemeManager.lines());
    }
}
