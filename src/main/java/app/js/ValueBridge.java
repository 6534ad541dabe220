/*
 * Gives page script the account view model's password. get reads the current LiveData value, and
 * set hands the update to the main thread.
 */
package app.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.config2.AccountViewModel;

/**
 * DtPassword: reads and stores the password the VPN signs in with.
 */
public final class ValueBridge {
    public final AccountViewModel user;

    public ValueBridge(AccountViewModel user) {
        this.user = user;
    }

    @JavascriptInterface
    public final String get() {
        return this.user.password.getValue();
    }

    @JavascriptInterface
    public final void set(String value) {
        // post returns before the update runs, so a get right after set may still see the old
        // value.
        new Handler(Looper.getMainLooper()).post(() -> this.user.updatePassword(value));
    }
}
