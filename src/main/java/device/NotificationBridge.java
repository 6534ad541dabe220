package device;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.task.AppNotifications;

/**
 * DtSendNotification: shows a notification the way a push message does; the image URL may be null.
 */
public final class NotificationBridge {
    public final Context context;

    public NotificationBridge(Context context) {
        this.context = context;
    }

    /**
     * title, message and imageUrl are passed on unchanged, so imageUrl may be null.
     */
    @JavascriptInterface
    public final void execute(String title, String message, String imageUrl) {
        AppNotifications.showMessage(this.context, title, message, imageUrl);
    }
}
