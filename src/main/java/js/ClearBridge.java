package js;

import android.webkit.JavascriptInterface;

import app.config2.ConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtExecuteDialogConfig: opens the config picker, as the config selector of the native screen does.
 */
public final class ClearBridge {
    public final ConfigViewModel config;

    public ClearBridge(ConfigViewModel config) {
        this.config = config;
    }

    /**
     * Uses postValue because bridge calls arrive off the main thread; the event carries no
     * payload.
     */
    @JavascriptInterface
    public final void execute() {
        this.config.showDialogEvent.postValue(new ConsumableEvent(null));
    }
}
