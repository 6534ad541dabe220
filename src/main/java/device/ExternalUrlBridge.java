/*
 * Lets page scripts hand a URL to whichever app handles viewing it, outside the WebView.
 */
package device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * DtOpenExternalUrl: opens the URL in the app that handles it, such as the browser.
 */
public final class ExternalUrlBridge {
    public final Context context;

    public ExternalUrlBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void execute(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the held context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
