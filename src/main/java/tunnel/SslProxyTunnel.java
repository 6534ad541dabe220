/*
 * Config for SSH in TLS through an HTTP proxy. createClient has the client dial the proxy, send
 * the payload or a CONNECT request, and read the proxy's reply. It then starts TLS over the same
 * socket with sni and tlsVersion.
 */
package tunnel;

import app.config.CdnItem;

import java.util.ArrayList;
import java.util.List;

/** SSH inside TLS, the TLS carried through an HTTP proxy opened with the payload. */
public final class SslProxyTunnel extends TunnelConfig {
    public final String sni;
    public final String tlsVersion;
    public final String proxyHost;
    public final int proxyPort;
    public final String payload;

    public SslProxyTunnel(String name, String host, int port, String username, String password, String dns1,
                          String dns2, boolean ping, List<CdnItem> cdns, ArrayList<Integer> udpPorts, String sni,
                          String tlsVersion, String proxyHost, int proxyPort, String payload) {
        super(name, host, port, username, password, dns1, dns2, ping, cdns, udpPorts);
        this.sni = sni;
        this.tlsVersion = tlsVersion;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.payload = payload;
    }

    @Override
    public TunnelClient createClient() {
        // TLS starts only after the proxy has answered with 2xx or 101, so the handshake runs
        // through the opened tunnel rather than with the proxy itself.
        return new TunnelClient(proxyHost, proxyPort, true, payload, true, sni, tlsVersion);
    }
}
