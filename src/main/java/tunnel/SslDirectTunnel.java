/*
 * Config for SSH inside TLS straight to the server. createClient passes no relay and no payload,
 * only the TLS flag with sni and tlsVersion.
 */
package tunnel;

import app.config.CdnItem;

import java.util.ArrayList;
import java.util.List;

/** SSH inside TLS to the server, with the config's SNI and TLS version. */
public final class SslDirectTunnel extends TunnelConfig {
    public final String sni;
    public final String tlsVersion;

    public SslDirectTunnel(String name, String host, int port, String username, String password, String dns1,
                           String dns2, boolean ping, List<CdnItem> cdns, ArrayList<Integer> udpPorts, String sni,
                           String tlsVersion) {
        super(name, host, port, username, password, dns1, dns2, ping, cdns, udpPorts);
        this.sni = sni;
        this.tlsVersion = tlsVersion;
    }

    @Override
    public TunnelClient createClient() {
        // A null or empty sni makes the client send the SSH host as SNI. A null tlsVersion keeps
        // the socket's default protocols.
        return new TunnelClient(null, 0, false, null, true, sni, tlsVersion);
    }
}
