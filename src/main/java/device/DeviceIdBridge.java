package device;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.core.AppHelpers;

/**
 * DtGetDeviceID: the install id the app sends to its backend.
 */
public final class DeviceIdBridge {
    public final Context context;

    public DeviceIdBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final String execute() {
        // Each call asks AppHelpers again; the id is not cached here.
        return AppHelpers.installId(this.context);
    }
}
