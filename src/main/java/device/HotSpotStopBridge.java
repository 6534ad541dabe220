/*
 * Lets page script stop the hotspot proxy service by sending it an explicit intent with the stop
 * action and no extras.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.hotspot.service.HotSpotService;

/**
 * DtStopHotSpotService: asks the hotspot proxy service to stop.
 */
public final class HotSpotStopBridge {
    public final Context context;

    public HotSpotStopBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void execute() {
        Intent intent = new Intent(this.context, HotSpotService.class);
        intent.setAction("HOTSPOT_STOP_SERVICE");
        // The stop request also goes through startForegroundService, so it reaches the service as
        // a start command that carries the stop action.
        ContextCompat.startForegroundService(this.context, intent);
    }
}
