/*
 * Answers a page script with a name for the active network. Wi-Fi returns the SSID, mobile returns
 * the operator name, and any other type returns its type name.
 */
package bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

/**
 * DtGetNetworkName: the Wi-Fi network's name, or the mobile operator's, or null when offline.
 */
public final class NetworkNameBridge {
    public final MainViewModel main;

    public NetworkNameBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final String execute() {
        Context context = this.main.context();
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network means offline, so the page gets null.
        if (info == null) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The system quotes the SSID of a network whose name is text.
            return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        }
        // For a network that is neither Wi-Fi nor mobile, the type name reported by the system is
        // returned.
        return info.getTypeName();
    }
}
