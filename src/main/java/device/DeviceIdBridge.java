package device;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.android.gms.internal.measurement.w1_2;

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
        return w1_2.i(this.context);
    }
}
