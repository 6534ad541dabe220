package dnstt;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reaches the DNSTT client library by reflection, so the app runs without it: its static
 * start(Context, String) takes the raw start JSON and opens the DNS tunnel's local end on LOCAL_PORT.
 * startMethod is null when the library is absent.
 */
public final class DnsttBridge {
    /**
     * Loopback port the tunnel client opens; SshDnsttTunnel connects to it.
     */
    public static final int LOCAL_PORT = 10053;
    public static final Method startMethod;

    static {
        Method method = null;
        try {
            method = Class.forName("dnstt.DnsttClient").getMethod("start", Context.class, String.class);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        startMethod = method;
    }

    private DnsttBridge() {
    }
}
