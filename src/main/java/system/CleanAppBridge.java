package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtCleanApp: asks to clear the app's data (the clear-data dialog).
 */
public final class CleanAppBridge {
    public final AppConfigViewModel app;

    public CleanAppBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * Uses postValue because bridge calls arrive off the main thread; this only signals the
     * observer of clearDialogEvent.
     */
    @JavascriptInterface
    public final void execute() {
        this.app.clearDialogEvent.postValue(new ConsumableEvent(null));
    }
}
