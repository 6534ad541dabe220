package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtIgnoreBatteryOptimizations: asks to leave the app out of battery optimisation.
 */
public final class BatteryBridge {
    public final AppConfigViewModel app;

    public BatteryBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * Uses postValue because bridge calls arrive off the main thread; this only signals the
     * observer of appConfigStatus.
     */
    @JavascriptInterface
    public final void execute() {
        this.app.appConfigStatus.postValue(new ConsumableEvent(null));
    }
}
