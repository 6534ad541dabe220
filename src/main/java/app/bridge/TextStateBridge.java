/*
 * Scans the device's network interfaces in their listed order. It gives the page the first IPv4
 * address found on an interface that is up and not loopback.
 */
package app.bridge;

import android.webkit.JavascriptInterface;

import app.config2.MainViewModel;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * DtGetLocalIP: the device's IPv4 address on its first active interface that is not loopback, or null.
 */
public final class TextStateBridge {
    public final MainViewModel main;

    public TextStateBridge(MainViewModel main) {
        this.main = main;
    }

    @JavascriptInterface
    public final String execute() throws SocketException {
        // A failing interface query throws SocketException out of the page's call instead of
        // returning null.
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                // IPv6 addresses are skipped, so an interface with only IPv6 addresses yields
                // nothing and the scan moves on.
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        // Null when no interface that is up and not loopback has an IPv4 address.
        return null;
    }
}
