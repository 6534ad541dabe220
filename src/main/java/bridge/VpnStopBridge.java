/*
 * A page script calls execute, which posts a one-time stop event on the main model's stopByUser
 * LiveData.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtExecuteVpnStop: stops the VPN.
 */
public final class VpnStopBridge {
    public final MainViewModel main;

    public VpnStopBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        this.main.stopByUser.postValue(new ConsumableEvent(null));
    }
}
