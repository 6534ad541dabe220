package app.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.config2.AccountViewModel;

/**
 * DtUsername: reads and stores the user name the VPN signs in with.
 */
public final class NameBridge {
    public final AccountViewModel user;

    public NameBridge(AccountViewModel user) {
        this.user = user;
    }

    @JavascriptInterface
    public final String get() {
        // A value passed to set moments earlier may not be visible yet, since set only posts the
        // update.
        return this.user.username.getValue();
    }

    @JavascriptInterface
    public final void set(String value) {
        // Posted to the main thread, so the update runs after set has returned.
        new Handler(Looper.getMainLooper()).post(() -> this.user.updateUsername(value));
    }
}
