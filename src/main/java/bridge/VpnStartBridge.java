package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtExecuteVpnStart: starts the VPN with the current config, asking for the VPN consent first when needed.
 */
public final class VpnStartBridge {
    public final MainViewModel main;

    public VpnStartBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        // The event is posted from the JavaScript thread. The main thread's observer acts on it
        // once.
        this.main.startByUser.postValue(new ConsumableEvent(null));
    }
}
