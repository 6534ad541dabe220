package app.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import app.config2.AccountViewModel;

/**
 * DtUuid: reads and stores the V2Ray UUID the VPN signs in with.
 */
public final class TitleBridge {
    public final AccountViewModel user;

    public TitleBridge(AccountViewModel user) {
        this.user = user;
    }

    @JavascriptInterface
    public final String get() {
        // A value passed to set moments earlier may not show yet, because set only posts the
        // update.
        return this.user.uuid.getValue();
    }

    @JavascriptInterface
    public final void set(String value) {
        // Posted so that updateUuid runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> this.user.updateUuid(value));
    }
}
