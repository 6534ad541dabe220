// Stand-in for the device's VPN interface: the TUN device that VpnService.Builder.establish() opens. The JVM host
// has none, so this keeps the settings the service gives it and its open state.
package tun;

import java.util.List;

public final class VpnInterface {
    public final String session;
    public final String address;
    public final List<String> dnsServers;
    private boolean open = true;

    public VpnInterface(String session, String address, List<String> dnsServers) {
        this.session = session;
        this.address = address;
        this.dnsServers = dnsServers;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void close() {
        open = false;
    }
}
