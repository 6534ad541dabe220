/*
 * Lets the page ask for airplane mode to be turned off, through a one-shot request that observers
 * of airplaneModeRequest act on.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtAirplaneDeactivate: asks to turn airplane mode off.
 */
public final class RefreshBridge {
    public final MainViewModel main;

    public RefreshBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        // The page calls in off the main thread, so the value must be posted rather than set.
        this.main.airplaneModeRequest.postValue(new ConsumableEvent(Boolean.FALSE));
    }
}
