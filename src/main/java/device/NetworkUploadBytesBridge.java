package device;

import android.net.TrafficStats;
import android.webkit.JavascriptInterface;

/**
 * DtGetNetworkUploadBytes: bytes sent by the device since boot.
 */
public final class NetworkUploadBytesBridge {

    /**
     * Returns TrafficStats.UNSUPPORTED (-1) on devices that do not count traffic.
     */
    @JavascriptInterface
    public final long execute() {
        return TrafficStats.getTotalTxBytes();
    }
}
