/*
 * Base of the tunnel configs. It holds the fields every mode shares, and the mode subclasses add
 * their transport settings and turn them into a TunnelClient in createClient. All fields are final
 * and set once in the constructor; the lists are kept as passed, not copied.
 */
package tunnel;

import app.config.CdnItem;

import java.util.ArrayList;
import java.util.List;

/** What a start JSON says about one tunnel; createClient builds the transport its mode needs. */
public abstract class TunnelConfig {
    public final String name;
    public final String host;
    public final int port;
    public final String username;
    public final String password;
    public final String dns1;
    public final String dns2;
    public final boolean ping;
    public final List<CdnItem> cdns;
    public final ArrayList<Integer> udpPorts;

    protected TunnelConfig(String name, String host, int port, String username, String password, String dns1,
                           String dns2, boolean ping, List<CdnItem> cdns, ArrayList<Integer> udpPorts) {
        this.name = name;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.ping = ping;
        this.cdns = cdns;
        this.udpPorts = udpPorts;
    }

    /**
     * Each call should build a new client, because a client holds its own socket and streams.
     */
    public abstract TunnelClient createClient();
}
