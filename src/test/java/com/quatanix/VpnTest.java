/*
 * End-to-end VPN tests on loopback. Each test writes configs into the backend's data, opens
 * MainActivity so they are stored, saves credentials and presses start. It then builds the
 * DtVpnService the app asked to start and waits on the main view model's connection state. An SSHD
 * server started before each test accepts only one user name and password and allows forwarding.
 * Helpers built on front add an HTTP CONNECT proxy, a TLS endpoint and a plain relay that reads
 * the SNI, and these record what they see in seen in arrival order. After each test a running
 * tunnel is stopped and everything in servers is closed.
 */
package com.quatanix;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentCallbacks;
import android.content.Intent;

import app.appconfig.LocalAppConfigRepository;
import app.bridge.EntryListBridge;
import app.config.UserCredentials;
import app.config2.ConsumableEvent;
import app.config2.MainViewModel;
import app.user.NotificationHelper;

import com.quatanix.framework.service.DtFirebaseMessagingService;
import com.quatanix.framework.service.QSTileService;
import com.quatanix.presentation.ui.MainActivity;
import com.velrifen.service.DtVpnService;
import com.velrifen.service.VpnServiceManager;
import com.tencent.mmkv.MMKV;

import events.MessageEvent;

import inject.ServiceScopes;

import lang.ClassReflector;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import push.PushMessage;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VPN through the app's own start: a config from the backend stand-in, chosen and started from the main screen,
 * against an SSH server, HTTP proxy and TLS front on loopback.
 */
public class VpnTest extends AppTestBase {
    /**
     * Everything to close after a test: the SSH server and every listening socket. Accepted client
     * sockets are not added.
     */
    private final List<Closeable> servers = new ArrayList<>();
    /**
     * Synchronized because the proxy and front threads append to it. The proxy test compares it
     * with an exact list, so the order of connections matters.
     */
    private final List<String> seen = java.util.Collections.synchronizedList(new ArrayList<>());
    private SshServer sshd;
    private MainActivity activity;
    /**
     * Controller of the service built from the app's latest start intent; the restart test
     * replaces it.
     */
    private ServiceController<DtVpnService> service;

    @Before
    public void startSsh() throws IOException {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        // Port 0 lets the system choose; tests read the actual port back with getPort after start.
        sshd.setPort(0);
        // The provider generates a host key, so no key file has to exist beforehand.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sshd.setPasswordAuthenticator((user, password, session) -> user.equals("user") && password.equals("pass"));
        sshd.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        sshd.start();
        // stop(true) stops at once instead of waiting for open sessions to end.
        servers.add(() -> sshd.stop(true));
    }

    @After
    public void stopAll() throws IOException {
        // stopTunnel is called only when a tunnel is still registered and this test built a
        // service.
        if (VpnServiceManager.serviceRef != null && service != null) {
            service.get().stopTunnel();
        }
        for (Closeable server : servers) {
            server.close();
        }
    }

    @Test
    public void sshDirectStartReachesConnectedAndCarriesConnections() throws Exception {
        // The served app config turns ping on, so a ping result is produced once connected.
        write("1/app_config.json", "{\"APP_PING_ENABLED\": true}");
        openApp(config(1, "SSH_DIRECT", sshd.getPort(), ""));
        // Waits until the repository holds the flag as true, so the VPN starts with ping enabled.
        waitFor(() -> Boolean.TRUE.equals(get(LocalAppConfigRepository.class).getAppConfig().getBoolean("APP_PING_ENABLED", false).getValue()));
        saveCredentials("pass");
        startVpn(1);
        waitForState("CONNECTED");
        assertEquals("CONECTADO", notificationText());
        waitFor(() -> main().pingResult.getValue() != null);
        // The ping result must be a number of two digits or more; the value itself is the failure
        // message.
        assertTrue(main().pingResult.getValue(), main().pingResult.getValue().matches("\\d{2,}"));

        QSTileService tile = Robolectric.buildService(QSTileService.class).create().get();
        tile.onStartListening();
        waitFor(() -> "CONNECTED".equals(tile.vpnState));
        // 2 is Tile.STATE_ACTIVE. The label is the config's name, which config() sets to the mode.
        assertEquals(2, tile.getQsTile().getState());
        assertEquals("SSH_DIRECT", tile.getQsTile().getLabel());

        // A connection opened through the tunnel's forwarder to a local echo server must return
        // the line sent, so data crosses the SSH session both ways.
        try (Socket socket = VpnServiceManager.INSTANCE.getTunelSession().forwarder.connect("127.0.0.1", echoServer())) {
            socket.getOutputStream().write("through the tunnel\n".getBytes(StandardCharsets.UTF_8));
            assertEquals("through the tunnel", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
        }
    }

    @Test
    public void wrongPasswordEndsInAuthFailedAndTheLogShowsWhy() throws Exception {
        openApp(config(1, "SSH_DIRECT", sshd.getPort(), ""));
        saveCredentials("wrong");
        // ThemeManager is cleared before the start so that earlier entries cannot satisfy the
        // checks below.
        theme.ThemeManager.clear();
        startVpn(1);
        waitForState("AUTH_FAILED");
        assertEquals("FALHA NA AUTENTICAÇÃO", notificationText());

        // The log is the string EntryListBridge returns. It must hold the fingerprint and
        // authenticating entries as well as the failure entry; their order is not checked.
        String log = new EntryListBridge(main()).execute();
        assertTrue(log, log.contains("LBL_FINGERPRINT") && log.contains("LBL_AUTHENTICATING user"));
        assertTrue(log, log.contains("LBL_AUTHENTICATION_FAILED"));
        // After ClearBridge the list reads as an empty array.
        new bridge.ClearBridge(main()).execute();
        assertEquals("[]", new EntryListBridge(main()).execute());
    }

    @Test
    public void proxyAndSslModesConnectThroughTheirFronts() throws Exception {
        // The TLS front leads to the same SSH server, so the SSL modes reach sshd through TLS.
        int tls = tlsFront(sshd.getPort());
        int proxy = httpProxy();
        // proxyJson points a config at the HTTP proxy, and ssl sets the TLS version and the SNI
        // sent in the handshake.
        String proxyJson = ",\"proxy\":{\"host\":\"127.0.0.1\",\"port\":" + proxy + "}";
        String ssl = ",\"tls_version\":\"TLSv1.2\",\"config_payload\":{\"sni\":\"front.example\",\"payload\":\"\"}";
        openApp(config(2, "SSH_PROXY", sshd.getPort(), proxyJson
                        + ",\"config_payload\":{\"payload\":\"CONNECT [host_port] HTTP/1.1[crlf]Host: [host][crlf][crlf]\"}")
                + "," + config(3, "SSL_DIRECT", tls, ssl.replace("TLSv1.2", "TLSv1.3")) + "," + config(4, "SSL_PROXY", tls, proxyJson + ssl)
                + "," + config(5, "SSL_DIRECT", tls, ssl.replace("front.example", "")));
        saveCredentials("pass");

        // Each of configs 2 to 5 is connected and stopped in turn. The next one starts only after
        // DISCONNECTED, so connections reach the fronts one after another and seen keeps their
        // order.
        for (int id = 2; id <= 5; id++) {
            startVpn(id);
            waitForState("CONNECTED");
            MessageEvent.MSG_STATE_STOP.send(activity);
            waitForState("DISCONNECTED");
        }
        // Per config: 2 gives the proxy's CONNECT head; 3 gives the SNI and then TLSv1.3; 4 gives
        // a CONNECT to the relay port whose Host carries the port too, then the SNI and TLSv1.2;
        // 5, with an empty sni, records "SNI " and then TLSv1.2.
        assertEquals(List.of("CONNECT 127.0.0.1:" + sshd.getPort() + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n",
                "SNI front.example", "TLSv1.3",
                "CONNECT 127.0.0.1:" + tls + " HTTP/1.1\r\nHost: 127.0.0.1:" + tls + "\r\n\r\n",
                "SNI front.example", "TLSv1.2", "SNI ", "TLSv1.2"), seen);
    }

    @Test
    public void missingCredentialOrUnsupportedModeIsRefusedWithAMessage() throws Exception {
        openApp(config(1, "SSH_DIRECT", sshd.getPort(), "") + "," + config(5, "OVPN_PROXY", sshd.getPort(), ""));
        // With no config chosen yet, start is refused with a toast; either capitalisation of the
        // text is accepted.
        pressStart();
        waitFor(() -> ShadowToast.showedToast("ESCOLHA UMA CONFIGURAÇÃO") || ShadowToast.showedToast("Escolha uma configuração"));

        activity.getVpnViewModel().setCurrentConfigId(1);
        pressStart();
        // A config is chosen but no credentials are saved, so start is refused with a toast about
        // the user.
        waitFor(() -> ShadowToast.showedToast("Usuário"));

        saveCredentials("pass");
        activity.getVpnViewModel().setCurrentConfigId(5);
        pressStart();
        // With credentials saved, the OVPN_PROXY mode is rejected by name and no start of the VPN
        // service is recorded.
        waitFor(() -> ShadowToast.showedToast("Invalid mode: OVPN_PROXY"));
        assertNull(startedVpn());
    }

    @Test
    public void aScreenOpenedWhileConnectedShowsItAndStopsIt() throws Exception {
        connected();
        // A second screen built while the tunnel runs must show CONNECTED without a new start.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForState("CONNECTED");
        // Firing stopByUser from that screen stops the service and clears the tunnel session.
        main().stopByUser.setValue(new ConsumableEvent<>(null));
        waitForState("DISCONNECTED");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(VpnServiceManager.INSTANCE.getTunelSession());
    }

    @Test
    public void pushedRestartAndReconnectComeBackToConnected() throws Exception {
        connected();
        // APP_RESTART_VPN disconnects and then asks for a new service start, which Robolectric
        // only records, so the test builds that service itself.
        push("APP_RESTART_VPN");
        waitForState("DISCONNECTED");
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it found.
        waitFor(() -> (started[0] = startedVpn()) != null);
        service = Robolectric.buildService(DtVpnService.class, started[0]).create().startCommand(0, 2);
        waitForState("CONNECTED");

        // APP_RECONNECT_VPN must replace the session object and come back to CONNECTED.
        Object before = VpnServiceManager.INSTANCE.getTunelSession();
        push("APP_RECONNECT_VPN");
        waitFor(() -> VpnServiceManager.INSTANCE.getTunelSession() != before);
        waitForState("CONNECTED");
    }

    @Test
    public void lostConnectionIsRetriedAndGivenUpWhenTheServerIsGone() throws Exception {
        connected();
        theme.ThemeManager.clear();
        // Closing the server-side sessions drops the tunnel; the app logs the loss and reconnects
        // to the server, which is still running.
        sshd.getActiveSessions().forEach(session -> session.close(true));
        waitFor(() -> theme.ThemeManager.lines().contains("LBL_CONNECTED"));
        waitForState("CONNECTED");
        assertTrue(theme.ThemeManager.lines().toString(), theme.ThemeManager.lines().contains("LBL_CONNECTION_LOST"));

        // With the server stopped, reconnecting fails, and the app disconnects and stops the
        // service.
        sshd.stop(true);
        waitFor(() -> theme.ThemeManager.lines().contains("LBL_RECONNECT_FAILED"));
        waitForState("DISCONNECTED");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void notificationDisconnectActionStopsTheVpn() throws Exception {
        connected();
        Notification.Action[] actions = shadowOf(service.get()).getLastForegroundNotification().actions;
        // actions[0] is taken to be the disconnect action. Robolectric does not fire the
        // PendingIntent, so its saved intent is delivered to the same service through
        // startCommand.
        Intent disconnect = shadowOf(actions[0].actionIntent).getSavedIntent();
        service.withIntent(disconnect).startCommand(0, 3);
        waitForState("DISCONNECTED");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    private void connected() throws Exception {
        // The common start: config 1 in SSH_DIRECT mode against sshd with the right password,
        // waited on until CONNECTED.
        openApp(config(1, "SSH_DIRECT", sshd.getPort(), ""));
        saveCredentials("pass");
        startVpn(1);
        waitForState("CONNECTED");
    }

    private static String config(int id, String mode, int port, String extra) {
        return "{\"id\":" + id + ",\"category_id\":1,\"name\":\"" + mode + "\",\"auth\":{},\"server\":{\"host\":\"127.0.0.1\","
                + "\"port\":" + port + "},\"dns_server\":{\"dns1\":\"8.8.8.8\",\"dns2\":\"8.8.4.4\"},\"mode\":\"" + mode
                + "\",\"sorter\":" + id + extra + "}";
    }

    /** Serves the configs from the backend stand-in and opens the app, which stores them. */
    private void openApp(String configs) throws IOException {
        // The file goes under 1/ in the backend's data before the activity opens, because opening
        // it is what brings the configs in.
        write("1/configs.json", "[" + configs + "]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MMKV.c().getString("config_v2", null) != null);
    }

    private void saveCredentials(String password) {
        // The user name is always user, so only the password the SSH server accepts leads to a
        // connection.
        UserCredentials credentials = new UserCredentials();
        credentials.username = "user";
        credentials.password = password;
        get(NotificationHelper.class).saveCredentials(credentials);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(Class<T> type) {
        // Calls a on the application's scope with the type from ClassReflector and casts the
        // result to T unchecked.
        return (T) ServiceScopes.getScope((ComponentCallbacks) RuntimeEnvironment.getApplication()).a(null, ClassReflector.classOf(type), null);
    }

    /** Chooses the config and presses start; the service the app asked for is built. */
    private void startVpn(int configId) {
        activity.getVpnViewModel().setCurrentConfigId(configId);
        pressStart();
        // startedVpn takes every recorded start, so the service is built from the newest
        // DtVpnService start.
        Intent started = startedVpn();
        assertTrue("the VPN service was not started", started != null);
        // Start id 1 here; later deliveries to the same service use higher ids.
        service = Robolectric.buildService(DtVpnService.class, started).create().startCommand(0, 1);
    }

    /** The start button's event; the system asks for the VPN consent once, and once granted prepare() asks no more. */
    private void pressStart() {
        main().startByUser.setValue(new ConsumableEvent<>(null));
        // When the app asked for the consent activity, the prepare result is cleared before OK is
        // fed back, so whatever runs on that result already sees consent granted.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        if (consent != null) {
            ShadowVpnService.setPrepareResult(null);
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
    }

    /** The last start of the VPN service the app asked for since the previous call, or null. */
    private static Intent startedVpn() {
        Intent found = null;
        // Drains the whole queue, so starts of other services are dropped and a second call right
        // after returns null.
        for (Intent intent; (intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DtVpnService.class.getName().equals(intent.getComponent().getClassName())) {
                found = intent;
            }
        }
        return found;
    }

    private MainViewModel main() {
        return activity.getMainViewModel();
    }

    private void waitForState(String state) {
        waitFor(() -> state.equals(main().connectionState.getValue()));
    }

    private String notificationText() {
        // String.valueOf turns a missing text into "null" instead of throwing, so the assertion
        // reports it.
        return String.valueOf(shadowOf(service.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private void push(String action) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("action", action);
        // A fresh service instance gets a payload with only the action key, on the test thread.
        Robolectric.buildService(DtFirebaseMessagingService.class).create().get().onMessageReceived(new PushMessage(bundle));
    }

    private int echoServer() throws IOException {
        // Returning null makes front pipe the client's input back into its own output, so every
        // byte sent comes back.
        return front(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), client -> null);
    }

    /** An HTTP proxy: records the request head, answers 200 and relays to the CONNECT target. */
    private int httpProxy() throws IOException {
        return front(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), client -> {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            // Reads one byte at a time up to the blank line ending the head, so no byte after it
            // is taken before relaying starts.
            while (head.indexOf("\r\n\r\n") < 0) {
                head.append((char) in.read());
            }
            seen.add(head.toString());
            String[] target = head.toString().split(" ")[1].split(":");
            Socket upstream = new Socket(target[0], Integer.parseInt(target[1]));
            // The 200 reply is written only after the upstream socket has connected; front then
            // relays both ways.
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return upstream;
        });
    }

    /** A TLS front with a self-signed key: records the TLS version and relays to the SSH server. */
    private int tlsFront(int sshPort) throws Exception {
        File store = new File(Files.createTempDirectory("front").toFile(), "front.p12");
        // keytool from the running JDK writes a self-signed RSA key pair into a fresh PKCS12 file;
        // a non-zero exit fails the test.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "front",
                "-keyalg", "RSA", "-dname", "CN=front", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the defaults, since the server only needs its
        // own key.
        context.init(managers.getKeyManagers(), null, null);
        ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // The handshake is run explicitly so the negotiated protocol is recorded before any
        // relaying; the decrypted stream then goes to the SSH port.
        int tls = front(server, client -> {
            ((SSLSocket) client).startHandshake();
            seen.add(((SSLSocket) client).getSession().getProtocol());
            return new Socket("127.0.0.1", sshPort);
        });
        // in front of it, a plain relay that reads the server name from the ClientHello
        return front(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), client -> {
            DataInputStream in = new DataInputStream(client.getInputStream());
            byte[] record = new byte[5];
            in.readFully(record);
            // The record length is in header bytes 3 and 4, big-endian. A header ending 0x01 0x00
            // grows the array to 5 + 256 bytes, and the rest is read to fill it.
            record = java.util.Arrays.copyOf(record, 5 + ((record[3] & 0xff) << 8 | record[4] & 0xff));
            in.readFully(record, 5, record.length - 5);
            seen.add("SNI " + serverName(record));
            Socket target = new Socket("127.0.0.1", tls);
            // The ClientHello record that was read is sent on first, so the TLS server gets the
            // handshake intact; front pipes everything after it.
            target.getOutputStream().write(record);
            return target;
        });
    }

    /** The host name in a TLS record holding a ClientHello, or "" when it names none. */
    private static String serverName(byte[] record) {
        // record header 5, handshake header 4, version 2, random 32
        ByteBuffer hello = ByteBuffer.wrap(record, 43, record.length - 43);
        // session id, cipher suites and compression methods, each after its length
        for (int lengthBytes : new int[]{1, 2, 1}) {
            // Session id and compression methods have one-byte lengths, cipher suites a two-byte
            // one, and each is skipped by its length.
            int length = lengthBytes == 1 ? hello.get() & 0xff : hello.getShort() & 0xffff;
            hello.position(hello.position() + length);
        }
        // Each extension then has a two-byte type and a two-byte length; type 0 is server_name.
        int extensionsLength = hello.getShort() & 0xffff;
        int end = hello.position() + extensionsLength;
        while (hello.position() < end) {
            int type = hello.getShort() & 0xffff;
            int length = hello.getShort() & 0xffff;
            if (type == 0) {
                // list length 2, name type 1
                hello.position(hello.position() + 3);
                // A two-byte name length is followed by the name, for example 13 bytes for
                // front.example.
                byte[] name = new byte[hello.getShort() & 0xffff];
                hello.get(name);
                return new String(name, StandardCharsets.US_ASCII);
            }
            hello.position(hello.position() + length);
        }
        // No server_name extension was found, so the caller records "SNI " with nothing after it.
        return "";
    }

    /**
     * Picks the socket a client's bytes are relayed to. It may read from or write to the client
     * first, as the proxy and the TLS fronts do.
     */
    private interface Upstream {
        Socket open(Socket client) throws Exception;
    }

    /** Accepts connections, lets upstream pick where each goes (null: echo back) and pipes both ways. */
    private int front(ServerSocket server, Upstream upstream) {
        servers.add(server);
        // One acceptor thread runs upstream.open for each client in turn, which may block on a
        // handshake or a header, while the relaying itself runs on pipe threads.
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Socket target = upstream.open(client);
                    // Client input goes to the target, or back to the client itself when the
                    // target is null.
                    pipe(client.getInputStream(), (target != null ? target : client).getOutputStream());
                    if (target != null) {
                        pipe(target.getInputStream(), client.getOutputStream());
                    }
                } catch (Exception e) {
                    // Closing the server in stopAll makes accept throw. That exception is expected
                    // and not printed, and the loop ends because isClosed is now true.
                    if (!server.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Daemon threads do not keep the JVM running after the tests.
        acceptor.setDaemon(true);
        acceptor.start();
        // The port is known as soon as the socket is bound, before any client arrives.
        return server.getLocalPort();
    }

    private static void pipe(InputStream in, OutputStream out) {
        // Copies until end of stream and then closes out, which passes the end on to the other
        // side. An IOException from either end ends the copy quietly.
        Thread thread = new Thread(() -> {
            try (out) {
                in.transferTo(out);
            } catch (IOException ignored) {
                // the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
