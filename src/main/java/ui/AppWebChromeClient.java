package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.SoftReference;

/**
 * Shows the page's alert() calls as dialogs of the activity and sends its console lines to the log.
 */
public final class AppWebChromeClient extends WebChromeClient {
    /**
     * Soft, so this client does not keep a closed activity alive; get() may return null.
     */
    public final SoftReference activityRef;

    public AppWebChromeClient(SoftReference softReference) {
        this.activityRef = softReference;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Activity activity = (Activity) this.activityRef.get();
        // Without a live activity the WebView shows nothing and the alert returns at once.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // Returning true obliges the client to call confirm or cancel. OK confirms and dismissing
        // cancels, so the page's alert() never stays blocked.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
        return true;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("WebViewConsole", consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
        // true marks the message as handled, so the WebView does not log it again.
        return true;
    }
}
