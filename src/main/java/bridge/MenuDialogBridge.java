/*
 * A page script calls execute, which posts a one-time event on the main model's menu dialog
 * LiveData.
 */
package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtShowMenuDialog: opens the menu dialog.
 */
public final class MenuDialogBridge {
    public final MainViewModel main;

    public MenuDialogBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        this.main.showMenuDialog.postValue(new ConsumableEvent(null));
    }
}
