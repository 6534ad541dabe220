package bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

/**
 * DtGetVpnState: the VPN state (CONNECTED, DISCONNECTED, CONNECTING, AUTH, AUTH_FAILED, STOPPING or NO_NETWORK).
 */
public final class VpnStateBridge {
    public final MainViewModel main;

    public VpnStateBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final String execute() {
        // This returns the last state set, read from the JavaScript thread without waiting for
        // dispatch.
        return this.main.connectionState.getValue();
    }
}
