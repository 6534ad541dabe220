package device;

import android.webkit.JavascriptInterface;

import com.hotspot.service.HotSpotService;

/**
 * DtGetStatusHotSpotService: whether the hotspot proxy service is running.
 */
public final class HotSpotStatusBridge {

    /**
     * Reads a static flag of the service, so it is only seen within this process.
     */
    @JavascriptInterface
    public final boolean execute() {
        return HotSpotService.running;
    }
}
