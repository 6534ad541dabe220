package connection;

import com.jcraft.jsch.ChannelDirectTCPIP;
import com.jcraft.jsch.HostKeyRepository;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.util.Vector;

/**
 * The SSH connection to one server, carried by JSch. listeners are told when the connection is
 * lost; connect hands snapshot a copy of them, and mirror is the copy the packet forwarder holds.
 */
public final class ListenerHub {
    public final String hostname;
    public final int port;
    public final Vector<Object> listeners = new Vector<>();
    public MonitorList snapshot;
    public MonitorList mirror;
    private Session session;
    private boolean closed;

    public ListenerHub(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    /** Opens the session over transport, checks the host key with verifier and logs in with the password. */
    public void connect(Proxy transport, HostKeyRepository verifier, String username, String password, int timeout)
            throws JSchException {
        Session opened;
        // closed is reset and the new session is published under the lock, so the watcher of an
        // older session sees it replaced and stays silent.
        synchronized (this) {
            closed = false;
            opened = new JSch().getSession(username, hostname, port);
            session = opened;
        }
        opened.setProxy(transport);
        opened.setHostKeyRepository(verifier);
        opened.setPassword(password);
        opened.setConfig("PreferredAuthentications", "password");
        // A keep-alive goes out every 10 seconds; after 3 go unanswered, about 30 seconds, the
        // session drops.
        opened.setServerAliveInterval(10000);
        opened.setServerAliveCountMax(3);
        opened.connect(timeout);
        MonitorList monitors;
        synchronized (this) {
            // Listeners are copied after connecting, so any added later are not told when this
            // session is lost.
            monitors = new MonitorList((Vector) listeners.clone());
            snapshot = monitors;
        }
        // The watcher polls every 500 ms on a daemon thread, which never keeps the process alive.
        Thread watcher = new Thread(() -> watch(opened, monitors), "ConnectionWatcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    private void watch(Session watched, MonitorList monitors) {
        try {
            while (watched.isConnected()) {
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            return;
        }
        synchronized (this) {
            // Nothing is reported after close, or once a newer session has replaced this one.
            if (closed || watched != session) {
                return;
            }
        }
        monitors.connectionLost(new IOException("Connection to " + hostname + " lost"));
    }

    /** A direct-tcpip channel to host:port through the server; connect it after taking its streams. */
    public ChannelDirectTCPIP openChannel(String host, int targetPort) throws JSchException {
        Session current;
        synchronized (this) {
            current = session;
        }
        if (current == null || !current.isConnected()) {
            throw new JSchException("Not connected");
        }
        ChannelDirectTCPIP channel = (ChannelDirectTCPIP) current.openChannel("direct-tcpip");
        channel.setHost(host);
        channel.setPort(targetPort);
        return channel;
    }

    public void close() {
        Session current;
        synchronized (this) {
            closed = true;
            current = session;
            // session is cleared under the lock before disconnect, so the watcher sees closed and
            // reports nothing.
            session = null;
        }
        if (current != null) {
            current.disconnect();
        }
    }
}
