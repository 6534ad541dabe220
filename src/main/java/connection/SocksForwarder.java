/*
 * Listens on a free loopback port and gives each accepted client its own daemon thread. That
 * thread reads the SOCKS5 greeting and request, opens a direct-tcpip channel on the hub for the
 * requested host and port, answers with a SOCKS reply code, and then copies bytes both ways until
 * either side ends. close stops new connections only; connections already being served keep their
 * threads.
 */
package connection;

import com.jcraft.jsch.ChannelDirectTCPIP;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A SOCKS5 endpoint on loopback (no authentication, CONNECT only) that carries each connection
 * through the SSH session as a direct-tcpip channel. The packet forwarder hands the device's
 * connections to it.
 */
public final class SocksForwarder implements Runnable {
    private final ListenerHub hub;
    private final ServerSocket server;

    public SocksForwarder(ListenerHub hub) throws IOException {
        this.hub = hub;
        // Port 0 lets the system pick a free port, which getPort reads back; the backlog is 50,
        // and binding to loopback keeps the endpoint off other interfaces.
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void start() {
        Thread thread = new Thread(this, "SocksForwarder");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        // Runs until close shuts the server socket, which makes accept throw and ends the loop.
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "SocksConnection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            // The greeting is version byte 5, a count of methods, then that many method bytes,
            // which are skipped; the reply 5, 0 chooses no authentication whatever the client
            // offered.
            if (in.readUnsignedByte() != 5) {
                throw new IOException("Not a SOCKS5 request");
            }
            in.skipBytes(in.readUnsignedByte());
            out.write(new byte[]{5, 0});
            // The request starts with version, command and a reserved byte, then the address type.
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            String host;
            int addressType = in.readUnsignedByte();
            // Type 3 is a length-prefixed host name, type 4 a 16-byte IPv6 address, and any other
            // type is read as a 4-byte IPv4 address. For example, 5 1 0 3, then 11 and the eleven
            // bytes of example.com, then 1 187 gives host example.com and port 1*256+187 = 443.
            if (addressType == 3) {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name, StandardCharsets.US_ASCII);
            } else {
                byte[] address = new byte[addressType == 4 ? 16 : 4];
                in.readFully(address);
                host = InetAddress.getByAddress(address).getHostAddress();
            }
            int port = in.readUnsignedShort();
            // The whole request is read before a non-CONNECT command is refused with reply code 7,
            // command not supported.
            if (command != 1) {
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                throw new IOException("Unsupported SOCKS command " + command);
            }
            ChannelDirectTCPIP channel;
            InputStream fromRemote;
            OutputStream toRemote;
            // The channel's streams are taken before connect, as openChannel requires; any failure
            // here sends reply code 5, connection refused, and the outer catch closes the client.
            try {
                channel = hub.openChannel(host, port);
                fromRemote = channel.getInputStream();
                toRemote = channel.getOutputStream();
                channel.connect(10000);
            } catch (Exception e) {
                out.write(new byte[]{5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                throw e;
            }
            // The success reply is version 5, code 0, a reserved byte, address type 1 and six zero
            // bytes for an IPv4 address and port.
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            out.flush();
            // The upload thread copies client to channel and then closes the channel's output,
            // while this thread copies channel to client and then closes the socket.
            Thread upload = new Thread(() -> pump(in, toRemote, toRemote), "SocksUpload");
            upload.setDaemon(true);
            upload.start();
            pump(fromRemote, out, client);
            // Reached once the remote side has ended and the client socket is closed.
            channel.disconnect();
        } catch (Exception e) {
            try {
                client.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
        }
    }

    /** Copies until from ends, then closes end (the channel's output sends EOF, the socket ends both ways). */
    private static void pump(InputStream from, OutputStream to, Closeable end) {
        // Each chunk is flushed at once so that small interactive writes are not held back.
        byte[] buffer = new byte[16384];
        try {
            int count;
            while ((count = from.read(buffer)) >= 0) {
                to.write(buffer, 0, count);
                to.flush();
            }
        } catch (IOException e) {
            // A reset ends this direction the same way as an orderly end.
        } finally {
            try {
                end.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void close() {
        try {
            server.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
