package tunnel;

import app.config.CdnItem;

import java.util.ArrayList;
import java.util.List;

/** SSH straight to the server, with the HTTP payload sent first when there is one. */
public final class SshDirectTunnel extends TunnelConfig {
    public final String payload;

    public SshDirectTunnel(String name, String host, int port, String username, String password, String dns1,
                           String dns2, boolean ping, List<CdnItem> cdns, ArrayList<Integer> udpPorts, String payload) {
        super(name, host, port, username, password, dns1, dns2, ping, cdns, udpPorts);
        this.payload = payload;
    }

    @Override
    public TunnelClient createClient() {
        // No relay, so the client connects straight to host:port. The payload is only sent when it
        // is non-empty, and there is never a default CONNECT.
        return new TunnelClient(null, 0, false, payload, false, null, null);
    }
}
