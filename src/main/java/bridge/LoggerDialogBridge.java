/*
 * A page script calls execute, which posts a one-time event on the main model's logger dialog
 * LiveData.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtShowLoggerDialog: opens the connection log dialog.
 */
public final class LoggerDialogBridge {
    public final MainViewModel main;

    public LoggerDialogBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        this.main.showLoggerDialog.postValue(new ConsumableEvent(null));
    }
}
