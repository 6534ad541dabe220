/*
 * Config for SSH carried through an HTTP proxy. It adds the proxy address and payload to the
 * shared fields, and createClient passes them to a client that dials the proxy with httpProxy set
 * and TLS off.
 */
package tunnel;

import app.config.CdnItem;

import java.util.ArrayList;
import java.util.List;

/** SSH through an HTTP proxy, opened with the payload (a CONNECT when there is none). */
public final class SshProxyTunnel extends TunnelConfig {
    public final String payload;
    public final String proxyHost;
    public final int proxyPort;

    public SshProxyTunnel(String name, String host, int port, String username, String password, String dns1,
                          String dns2, boolean ping, List<CdnItem> cdns, ArrayList<Integer> udpPorts, String payload,
                          String proxyHost, int proxyPort) {
        super(name, host, port, username, password, dns1, dns2, ping, cdns, udpPorts);
        this.payload = payload;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    @Override
    public TunnelClient createClient() {
        // With httpProxy true, a null or empty payload makes the client send its own CONNECT
        // request to the SSH host.
        return new TunnelClient(proxyHost, proxyPort, true, payload, false, null, null);
    }
}
