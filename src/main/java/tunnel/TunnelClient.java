package tunnel;

import app.diagnostics.SessionCallback;

import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.SocketFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The socket an SSH session runs over: to the server or through a relay (an HTTP proxy, or the
 * DNS tunnel's local end), opened with the HTTP payload when there is one, and wrapped in TLS for
 * the SSL modes. callback logs the steps; stateCallback keeps the socket out of the VPN.
 */
public final class TunnelClient implements Proxy {
    /**
     * Maximum length of a proxy response head in characters; a longer head fails the connection.
     */
    private static final int HEADER_LIMIT = 16384;

    public final String relayHost;
    public final int relayPort;
    public final boolean httpProxy;
    public final String payload;
    public final boolean tls;
    public final String sni;
    public final String tlsVersion;
    public SessionCallback callback;
    public SessionCallback stateCallback;
    private Socket socket;
    private InputStream input;
    private OutputStream output;

    public TunnelClient(String relayHost, int relayPort, boolean httpProxy, String payload, boolean tls, String sni,
                        String tlsVersion) {
        this.relayHost = relayHost;
        this.relayPort = relayPort;
        this.httpProxy = httpProxy;
        this.payload = payload;
        this.tls = tls;
        this.sni = sni;
        this.tlsVersion = tlsVersion;
    }

    /**
     * callback and stateCallback must be set before this call, or it throws NullPointerException.
     */
    @Override
    public void connect(SocketFactory factory, String host, int port, int timeout) throws Exception {
        String connectHost = relayHost != null ? relayHost : host;
        int connectPort = relayHost != null ? relayPort : port;
        socket = new Socket();
        // Protecting the socket before connecting keeps its traffic out of the VPN, so the tunnel
        // does not route into itself.
        stateCallback.protect(socket);
        callback.log("LBL_CONNECTING_TO", connectHost + ":" + connectPort);
        socket.connect(new InetSocketAddress(connectHost, connectPort), timeout);
        // Disables Nagle's algorithm so small SSH packets are not held back.
        socket.setTcpNoDelay(true);
        input = socket.getInputStream();
        output = socket.getOutputStream();
        boolean hasPayload = payload != null && !payload.isEmpty();
        if (httpProxy || hasPayload) {
            String request = hasPayload ? payload : "CONNECT [host_port] HTTP/1.1[crlf]Host: [host_port][crlf][crlf]";
            // ISO-8859-1 writes each character below 256 as exactly one byte.
            output.write(expand(request, host, port).getBytes(StandardCharsets.ISO_8859_1));
            output.flush();
            callback.log("LBL_PAYLOAD_SENT");
            input = skipHttpResponse(input);
        }
        if (tls) {
            // the name the socket is made with is the one the handshake sends as its SNI
            boolean hasSni = sni != null && !sni.isEmpty();
            // autoClose true: closing the TLS socket also closes the plain one. The port passed is
            // the SSH target port, not the relay's.
            SSLSocket ssl = (SSLSocket) trustingContext().getSocketFactory().createSocket(socket, hasSni ? sni : host, port, true);
            SSLParameters parameters = ssl.getSSLParameters();
            if (tlsVersion != null) {
                // Pins the handshake to exactly this one version, for example "TLSv1.2".
                parameters.setProtocols(new String[]{tlsVersion});
            }
            ssl.setSSLParameters(parameters);
            ssl.startHandshake();
            callback.log("LBL_TLS_ESTABLISHED", ssl.getSession().getProtocol());
            // From here on, getSocket, the streams and close all use the TLS layer.
            socket = ssl;
            input = ssl.getInputStream();
            output = ssl.getOutputStream();
        }
    }

    /** Placeholders a payload may hold: [host], [port], [host_port], [crlf], [cr], [lf]. */
    static String expand(String template, String host, int port) {
        return template.replace("[host_port]", host + ":" + port).replace("[host]", host)
                .replace("[port]", String.valueOf(port)).replace("[crlf]", "\r\n").replace("[cr]", "\r")
                .replace("[lf]", "\n");
    }

    /**
     * Reads an HTTP response head when one comes back (a proxy or front answering the payload) and
     * refuses any status but 2xx and 101. Anything else, such as the SSH banner, is left unread.
     */
    private InputStream skipHttpResponse(InputStream raw) throws IOException {
        // The pushback size must equal the five-byte peek, or unread throws.
        PushbackInputStream stream = new PushbackInputStream(raw, 5);
        byte[] start = new byte[5];
        int read = 0;
        while (read < start.length) {
            int count = stream.read(start, read, start.length - read);
            if (count < 0) {
                throw new IOException("Connection closed after the payload");
            }
            read += count;
        }
        String prefix = new String(start, StandardCharsets.ISO_8859_1);
        if (!prefix.equals("HTTP/")) {
            stream.unread(start);
            return stream;
        }
        StringBuilder head = new StringBuilder(prefix);
        // Reads byte by byte, so nothing past the blank line is taken from the stream.
        while (head.indexOf("\r\n\r\n") < 0) {
            int next = stream.read();
            if (next < 0 || head.length() > HEADER_LIMIT) {
                throw new IOException("Incomplete HTTP response");
            }
            head.append((char) next);
        }
        String statusLine = head.substring(0, head.indexOf("\r\n"));
        callback.log("LBL_PROXY_RESPONSE", statusLine);
        // Worked example: "HTTP/1.1 200 Connection established" yields 200. A line without a space
        // yields 0 and is refused; a non-numeric code throws NumberFormatException.
        String[] parts = statusLine.split(" ");
        int status = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (status != 101 && (status < 200 || status > 299)) {
            throw new IOException(statusLine);
        }
        return stream;
    }

    /** The SSH host key authenticates the server, so the TLS layer takes any certificate. */
    private static SSLContext trustingContext() throws Exception {
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustAll}, null);
        return context;
    }

    @Override
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    /**
     * Clearing the field makes a second close do nothing; input and output keep their old values.
     */
    @Override
    public void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
    }
}
