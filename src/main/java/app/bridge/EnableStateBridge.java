/*
 * Lets the page ask for airplane mode to be turned on, through a one-shot request that observers
 * of airplaneModeRequest act on.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtAirplaneActivate: asks to turn airplane mode on.
 */
public final class EnableStateBridge {
    public final MainViewModel main;

    public EnableStateBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        // The page calls in off the main thread, so the value must be posted rather than set.
        this.main.airplaneModeRequest.postValue(new ConsumableEvent(Boolean.TRUE));
    }
}
