package bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

/**
 * DtGetPingResult: the last ping result of the tunnel in milliseconds, as text.
 */
public final class PingResultBridge {
    public final MainViewModel main;

    public PingResultBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final String execute() {
        // This returns the last value set, read straight from this thread.
        return this.main.pingResult.getValue();
    }
}
