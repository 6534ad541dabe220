// Stand-in for the DNSTT client library: opens the DNS tunnel's local end on DnsttBridge.LOCAL_PORT. There is no DNS
// tunnel here, so each connection to it is relayed straight to the config's server.
package dnstt;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class DnsttClient {
    private static ServerSocket listener;

    private DnsttClient() {
    }

    public static synchronized void start(Context context, String json) throws IOException {
        JsonObject server = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("config").getAsJsonObject("server");
        String host = server.get("host").getAsString();
        int port = server.get("port").getAsInt();
        if (listener != null) {
            listener.close();
        }
        ServerSocket opened = new ServerSocket();
        opened.setReuseAddress(true);
        opened.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), DnsttBridge.LOCAL_PORT));
        listener = opened;
        Thread thread = new Thread(() -> {
            while (!opened.isClosed()) {
                try {
                    Socket local = opened.accept();
                    Socket remote = new Socket(host, port);
                    relay(local.getInputStream(), remote.getOutputStream(), remote);
                    relay(remote.getInputStream(), local.getOutputStream(), local);
                } catch (IOException e) {
                    return;
                }
            }
        }, "DnsttClient");
        thread.setDaemon(true);
        thread.start();
    }

    private static void relay(InputStream from, OutputStream to, Socket end) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[16384];
            try {
                int count;
                while ((count = from.read(buffer)) >= 0) {
                    to.write(buffer, 0, count);
                    to.flush();
                }
                end.shutdownOutput();
            } catch (IOException e) {
                try {
                    end.close();
                } catch (IOException closeError) {
                    e.addSuppressed(closeError);
                }
            }
        }, "DnsttRelay");
        thread.setDaemon(true);
        thread.start();
    }
}
