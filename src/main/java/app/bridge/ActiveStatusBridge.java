/*
 * Answers the page's JavaScript with MainViewModel's airplane-mode flag.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

/**
 * DtAirplaneState: whether airplane mode is on.
 */
public final class ActiveStatusBridge {
    public final MainViewModel main;

    public ActiveStatusBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final boolean execute() {
        // Before any airplane state is set, the value is null, which reads as false.
        return Boolean.TRUE.equals(this.main.airplaneMode.getValue());
    }
}
