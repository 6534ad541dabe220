/*
 * Runs an HTTP proxy as a foreground service. onStartCommand shows the notification first, then
 * either stops the proxy or binds a ServerSocket on the requested port. An acceptor thread hands
 * each client socket to a cached pool. There serve reads the request head and then opens a CONNECT
 * tunnel or rewrites and forwards a plain request. Two relay loops then copy bytes in each
 * direction. startProxy sets running, serverSocket and executor together, and stopProxy clears
 * them together.
 */
package com.hotspot.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import app.task.AppNotifications;
import com.quatanix.R;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shares the device's connection: an HTTP proxy (plain requests and CONNECT tunnels) on the given
 * port, for the devices on its hotspot. HOTSPOT_START_SERVICE starts it, HOTSPOT_STOP_SERVICE stops it.
 */
public final class HotSpotService extends Service {
    /**
     * Volatile so other threads see the state without locking; it is true from startProxy until
     * stopProxy.
     */
    public static volatile boolean running;

    private ServerSocket serverSocket;
    private ExecutorService executor;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The port defaults to 5578 when the extra is absent or the intent is null.
        int port = intent != null ? intent.getIntExtra("PROXY_SERVER_PORT_KEY", 5578) : 5578;
        // Started through startForegroundService, so it goes to the foreground even to stop.
        String title = getString(R.string.app_name);
        ServiceCompat.startForeground(this, 5578, AppNotifications.create(this, title, "Proxy: " + port, null, intent).build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        if (intent != null && "HOTSPOT_STOP_SERVICE".equals(intent.getAction())) {
            stopProxy();
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // A repeat start on the same port keeps the running socket and its open connections.
        if (serverSocket == null || serverSocket.getLocalPort() != port) {
            // a start with another port moves the proxy there
            stopProxy();
            try {
                startProxy(port);
            } catch (IOException e) {
                // If binding fails, for example because the port is taken, the service clears its
                // state and stops itself.
                e.printStackTrace();
                stopProxy();
                stopForeground(true);
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopProxy();
        super.onDestroy();
    }

    private void startProxy(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        // Address reuse lets a restart bind the same port while connections from the last socket
        // are still closing.
        server.setReuseAddress(true);
        // An address with only a port binds on all interfaces, so devices on the hotspot can reach
        // it.
        server.bind(new InetSocketAddress(port));
        serverSocket = server;
        executor = Executors.newCachedThreadPool();
        running = true;
        // The acceptor uses these locals, so a later restart that replaces the fields does not
        // affect the socket and pool this thread serves.
        ExecutorService clients = executor;
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    clients.execute(() -> serve(client));
                } catch (Exception e) {
                    // accept throws once stopProxy closes the socket, and execute throws once the
                    // pool is shut down; either one ends the loop.
                    break;
                }
            }
        }, "HotSpotProxy");
        acceptor.start();
    }

    private void stopProxy() {
        running = false;
        closeQuietly(serverSocket);
        serverSocket = null;
        if (executor != null) {
            // The pool is cleared without waiting for the client threads it is running.
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Reads one request head; CONNECT opens a tunnel, any other method is sent on with Connection: close. */
    private static void serve(Socket client) {
        Socket upstream = null;
        try {
            InputStream clientIn = client.getInputStream();
            String head = readHead(clientIn);
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            // A request line with fewer than three parts gets no answer; the finally block closes
            // the client.
            if (requestLine.length < 3) {
                return;
            }
            OutputStream clientOut = client.getOutputStream();
            if ("CONNECT".equalsIgnoreCase(requestLine[0])) {
                // The last colon splits the port off, so "host:443" gives host "host" and port
                // 443.
                int colon = requestLine[1].lastIndexOf(':');
                upstream = new Socket(requestLine[1].substring(0, colon), Integer.parseInt(requestLine[1].substring(colon + 1)));
                clientOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                URI target = URI.create(requestLine[1]);
                // A URI without a port goes to port 80.
                upstream = new Socket(target.getHost(), target.getPort() != -1 ? target.getPort() : 80);
                String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
                StringBuilder request = new StringBuilder(requestLine[0]).append(' ').append(path);
                if (target.getRawQuery() != null) {
                    request.append('?').append(target.getRawQuery());
                }
                request.append(' ').append(requestLine[2]).append("\r\n");
                for (int i = 1; i < lines.length; i++) {
                    String name = lines[i].toLowerCase();
                    // Both connection headers are dropped, and a single Connection: close is
                    // added, so the server ends its reply by closing and the relay finishes.
                    if (!name.startsWith("proxy-connection:") && !name.startsWith("connection:")) {
                        request.append(lines[i]).append("\r\n");
                    }
                }
                request.append("Connection: close\r\n\r\n");
                upstream.getOutputStream().write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
            }
            // The answer's end closes both sockets, which also ends the upload thread.
            Socket server = upstream;
            // The upload runs on its own thread, and this thread copies the server's answer back
            // to the client.
            new Thread(() -> relay(clientIn, server)).start();
            relay(upstream.getInputStream(), client);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing both sockets here also ends the upload thread's blocked read.
            closeQuietly(upstream);
            closeQuietly(client);
        }
    }

    private static String readHead(InputStream input) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        // Reading stops after CR LF CR LF or at end of stream; any body bytes stay in the stream
        // for the relay.
        while (matched < 4) {
            int next = input.read();
            if (next == -1) {
                break;
            }
            head.write(next);
            // matched counts how much of CR LF CR LF has been seen; on a mismatch a CR restarts at
            // 1. For "\r\n\r\r\n\r\n", the count goes 1, 2, 3, back to 1, then 2, 3, 4.
            matched = next == "\r\n\r\n".charAt(matched) ? matched + 1 : (next == '\r' ? 1 : 0);
        }
        // ISO-8859-1 maps each byte to one char, so the head is written back unchanged with the
        // same charset.
        return head.toString("ISO-8859-1");
    }

    /** Copies until input ends, then closes the sending side of output. */
    private static void relay(InputStream input, Socket output) {
        byte[] buffer = new byte[16384];
        try {
            OutputStream out = output.getOutputStream();
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                // Each chunk is flushed at once, so small interactive writes are not held back.
                out.flush();
            }
            // The half-close tells the peer no more data is coming, while the other direction can
            // still flow.
            output.shutdownOutput();
        } catch (IOException ignored) {
            // The other side closed the connection.
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
