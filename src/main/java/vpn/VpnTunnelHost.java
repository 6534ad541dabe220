package vpn;

/** The running VPN service as the manager, its receiver and its callbacks hold it. */
public interface VpnTunnelHost {
    void stopTunnel();

    void refreshState();
}
