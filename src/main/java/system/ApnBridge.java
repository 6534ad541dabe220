package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtStartApnActivity: opens the APN settings of the default data SIM.
 */
public final class ApnBridge {
    public final AppConfigViewModel app;

    public ApnBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * Uses postValue because bridge calls arrive off the main thread; this only signals the
     * observer of appConfigLoadingFlag.
     */
    @JavascriptInterface
    public final void execute() {
        this.app.appConfigLoadingFlag.postValue(new ConsumableEvent(null));
    }
}
