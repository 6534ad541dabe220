// Stand-in for the native packet forwarder (tun2socks) that turns the VPN interface's packets into connections
// through the tunnel's SOCKS endpoint. With no packets on the JVM host, connections are handed to it with connect().
package tun2socks;

import connection.MonitorList;

import tun.VpnInterface;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

public final class PacketForwarder {
    public final VpnInterface vpnInterface;
    public final String socksHost;
    public final int socksPort;
    public final List<Integer> udpPorts;
    /** Told when the SOCKS endpoint is gone, as the native forwarder exits then. */
    public final MonitorList monitors = new MonitorList(new Vector());
    private boolean running;

    public PacketForwarder(VpnInterface vpnInterface, String socksHost, int socksPort, List<Integer> udpPorts) {
        this.vpnInterface = vpnInterface;
        this.socksHost = socksHost;
        this.socksPort = socksPort;
        this.udpPorts = udpPorts;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    /** Carries one connection to host:port through the tunnel, as a packet flow from the device would be. */
    public Socket connect(String host, int port) throws IOException {
        synchronized (this) {
            if (!running || !vpnInterface.isOpen()) {
                throw new IOException("Packet forwarder is not running");
            }
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(socksHost, socksPort), 5000);
        } catch (IOException e) {
            monitors.connectionLost(e);
            throw e;
        }
        OutputStream out = socket.getOutputStream();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        out.write(new byte[]{5, 1, 0});
        in.readUnsignedShort();
        byte[] name = host.getBytes(StandardCharsets.US_ASCII);
        byte[] request = new byte[7 + name.length];
        request[0] = 5;
        request[1] = 1;
        request[3] = 3;
        request[4] = (byte) name.length;
        System.arraycopy(name, 0, request, 5, name.length);
        request[5 + name.length] = (byte) (port >> 8);
        request[6 + name.length] = (byte) port;
        out.write(request);
        byte[] reply = new byte[10];
        in.readFully(reply);
        if (reply[1] != 0) {
            socket.close();
            throw new IOException("Tunnel refused " + host + ":" + port);
        }
        return socket;
    }
}
