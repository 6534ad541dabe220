package bridge;

import android.webkit.JavascriptInterface;

import app.config2.ConsumableEvent;
import app.config2.MainViewModel;

/**
 * DtStartCheckUser: checks the current user at the config's check-user URL.
 */
public final class CheckUserBridge {
    public final MainViewModel main;

    public CheckUserBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final void execute() {
        // The event carries no data. ConsumableEvent lets its observer act on it once.
        this.main.checkUser.postValue(new ConsumableEvent(null));
    }
}
