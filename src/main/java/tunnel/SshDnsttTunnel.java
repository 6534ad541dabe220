package tunnel;

import dnstt.DnsttBridge;

import java.util.ArrayList;
import java.util.Collections;

/** SSH through the DNS tunnel, whose client listens on the loopback port DnsttBridge names. */
public final class SshDnsttTunnel extends TunnelConfig {
    public SshDnsttTunnel(String name, String host, int port, String username, String password, String dns1,
                          String dns2, boolean ping, ArrayList<Integer> udpPorts) {
        // The DNS tunnel carries no CDN entries, so cdns is always empty.
        super(name, host, port, username, password, dns1, dns2, ping, Collections.emptyList(), udpPorts);
    }

    @Override
    public TunnelClient createClient() {
        // Connects to the loopback end of the DNS tunnel with no payload; the SSH target host and
        // port still go to connect().
        return new TunnelClient("127.0.0.1", DnsttBridge.LOCAL_PORT, false, null, false, null, null);
    }
}
