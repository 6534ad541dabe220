/*
 * Lets page script start the hotspot proxy service: execute builds an explicit intent to
 * HotSpotService with the start action, adds the port as an extra and starts the service in the
 * foreground.
 */
package device;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.hotspot.service.HotSpotService;

/**
 * DtStartHotSpotService: starts the proxy that shares the connection, on the given port.
 */
public final class HotSpotStartBridge {
    public final Context context;

    public HotSpotStartBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void execute(int port) {
        Intent intent = new Intent(this.context, HotSpotService.class);
        intent.setAction("HOTSPOT_START_SERVICE");
        intent.putExtra("PROXY_SERVER_PORT_KEY", port);
        // On API 26 and later ContextCompat calls startForegroundService; on older versions it
        // calls startService.
        ContextCompat.startForegroundService(this.context, intent);
    }
}
