/*
 * Gives page scripts the versionName from the package manager's entry for the app's own package,
 * looked up with no extra flags.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

/**
 * DtAppVersion: the app's version name.
 */
public final class AppVersionBridge {
    public final Context context;

    public AppVersionBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final String execute() throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
    }
}
