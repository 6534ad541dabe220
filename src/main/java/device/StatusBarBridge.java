package device;

import android.content.Context;
import android.content.res.Resources;
import android.webkit.JavascriptInterface;

/**
 * DtGetStatusBarHeight: the system status bar height in CSS pixels (dp), 0 when the system has none.
 */
public final class StatusBarBridge {
    public final Context context;

    public StatusBarBridge(Context context) {
        this.context = context;
    }

    /**
     * Worked example: 72 px at density 2.75 gives 26; a dimen id of 0 means the platform defines
     * no such resource.
     */
    @JavascriptInterface
    public final int execute() {
        Resources resources = this.context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : Math.round(resources.getDimensionPixelSize(id) / resources.getDisplayMetrics().density);
    }
}
