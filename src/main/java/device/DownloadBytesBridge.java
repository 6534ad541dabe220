package device;

import android.net.TrafficStats;
import android.webkit.JavascriptInterface;

/**
 * DtGetNetworkDownloadBytes: bytes received by the device since boot.
 */
public final class DownloadBytesBridge {

    @JavascriptInterface
    public final long execute() {
        // Counts all apps since boot and restarts at zero after a reboot.
        return TrafficStats.getTotalRxBytes();
    }
}
