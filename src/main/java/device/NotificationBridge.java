package device;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.measurement.C1_2;

/**
 * DtSendNotification: shows a notification the way a push message does; the image URL may be null.
 */
public final class NotificationBridge {
    public final Context context;

    public NotificationBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void execute(String title, String message, String imageUrl) {
        C1_2.g(this.context, title, message, imageUrl);
    }
}
