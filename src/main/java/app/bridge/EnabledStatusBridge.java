package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

/**
 * DtAppIsCurrentAssistant: whether the app is the device's assistant, which airplane mode switching needs.
 */
public final class EnabledStatusBridge {
    public final MainViewModel main;

    public EnabledStatusBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final boolean execute() {
        // Null, before the assistant state is known, reads as false.
        return Boolean.TRUE.equals(this.main.isCurrentAssistant.getValue());
    }
}
