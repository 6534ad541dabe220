/*
 * Runs on the caller's thread. Each pass checks the network, connects the hub with a HostKeyCheck,
 * opens the tunnel and then blocks in awaitLoss until onConnectionLost or stop wakes it through
 * lock. stopRequested and lost are guarded by lock. The tunnel parts are guarded by this object's
 * own monitor, so stop can close them from another thread while run is blocked. Broadcasts and
 * state changes first check that VpnServiceManager still holds this session. The two retry
 * policies decide when to try again and when to give up, and a successful connect resets both.
 */
package app.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.di.AppStartup;

import com.velrifen.service.DtVpnService;
import com.velrifen.service.VpnServiceManager;

import connection.ListenerHub;
import connection.SocksForwarder;

import events.MessageEvent;

import http.HeadRequestConfig;

import retry.RetryPolicy;

import theme.ThemeManager;

import tun.VpnInterface;

import tun2socks.PacketForwarder;

import tunnel.TunnelClient;
import tunnel.TunnelConfig;

import vpn.VpnTunnelHost;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

/**
 * One run of the tunnel: connects the SSH session through the mode's transport, brings up the VPN
 * interface and the packet forwarder over it, and reconnects when the connection is lost, as the
 * retry policies allow, until it is stopped. Each step is broadcast and logged.
 */
public final class DiagnosticSession {
    /**
     * Milliseconds, passed to hub.connect as its connect timeout.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    /**
     * Milliseconds the ping thread sleeps between HEAD requests; an interrupt during that sleep
     * ends the thread.
     */
    private static final long PING_INTERVAL = 5000;

    public VpnTunnelHost service;
    public ThemeManager logger;
    public TunnelConfig config;
    public TunnelClient client;
    public ListenerHub hub;
    /**
     * Written by run and by stop on different threads; volatile so that readers see the last write
     * without taking lock.
     */
    public volatile DiagnosticStatus status;
    /** Attempts after a failed connect. */
    public RetryPolicy retryPolicy;
    /** Reconnects in a row after a lost connection. */
    public RetryPolicy backoffPolicy;
    public PacketForwarder forwarder;
    /**
     * Guards stopRequested and lost; stop and onConnectionLost call notifyAll on it so that
     * awaitLoss wakes.
     */
    private final Object lock = new Object();
    private boolean stopRequested;
    private boolean lost;
    private SocksForwarder socksForwarder;
    private VpnInterface vpnInterface;
    /**
     * Set by startPing and read by stopPing, which may run on stop's thread rather than the run
     * thread.
     */
    private volatile Thread pingThread;

    /** The VpnMonitor loop; returns when the session stops, fails to authenticate or gives up. */
    public void run() {
        // service must be a Context here, and openTunnel also casts it to DtVpnService.
        Context context = (Context) service;
        // A session that VpnServiceManager has replaced leaves the loop at the next pass, even if
        // it was never stopped.
        while (!isStopRequested() && isCurrent()) {
            if (!networkAvailable(context)) {
                publish(MessageEvent.MSG_STATE_NO_NETWORK);
                // Checks the network again every 2000 ms; an interrupt during the wait ends the
                // run.
                if (!pause(2000)) {
                    return;
                }
                continue;
            }
            status = DiagnosticStatus.CONNECTING;
            setState("CONNECTING", MessageEvent.MSG_STATE_STARTING);
            ThemeManager.log("LBL_CONNECTING", new Object[]{config.name});
            try {
                // During this call HostKeyCheck calls onHostKeyAccepted once the server key is
                // fingerprinted.
                hub.connect(client, new HostKeyCheck(this), config.username, config.password, CONNECT_TIMEOUT);
                openTunnel(context);
            } catch (Exception e) {
                // Closes whatever parts openTunnel had already set, plus the hub, before a retry
                // or return.
                closeTunnel();
                if (isStopRequested()) {
                    return;
                }
                // String.valueOf turns a null message into the text "null", so the prefix checks
                // below never see null.
                String message = String.valueOf(e.getMessage());
                // An authentication failure ends the run at once; the retry policy is not
                // consulted.
                if (message.startsWith("Auth fail") || message.startsWith("Auth cancel")) {
                    status = DiagnosticStatus.STOPPED;
                    ThemeManager.log("LBL_AUTHENTICATION_FAILED", new Object[0]);
                    setState("AUTH_ERROR", MessageEvent.MSG_STATE_AUTH_FAILED);
                    return;
                }
                ThemeManager.log("LBL_CONNECTION_FAILED", new Object[]{message});
                if (!retry(retryPolicy)) {
                    return;
                }
                continue;
            }
            // Resetting both policies here means a later loss starts again from the first backoff
            // attempt.
            retryPolicy.reset();
            backoffPolicy.reset();
            status = DiagnosticStatus.CONNECTED;
            ThemeManager.log("LBL_CONNECTED", new Object[0]);
            setState("CONNECTED", MessageEvent.MSG_STATE_CONNECTED);
            if (config.ping) {
                startPing();
            }
            // Blocks until onConnectionLost sets lost, or until stop or an interrupt sets
            // stopRequested.
            awaitLoss();
            // The ping thread is stopped before the tunnel is closed, so it does not time requests
            // over a tunnel that is being torn down.
            stopPing();
            closeTunnel();
            // stop wakes awaitLoss too; in that case the session ends without a lost-connection
            // broadcast or a retry.
            if (isStopRequested()) {
                return;
            }
            ThemeManager.log("LBL_CONNECTION_LOST", new Object[0]);
            publish(MessageEvent.MSG_STATE_DISCONNECTED);
            if (!retry(backoffPolicy)) {
                return;
            }
        }
    }

    /** Stops the run for good: the loop ends and the connection, interface and forwarder close. */
    public void stop() {
        // The flag and status change under lock, and notifyAll wakes awaitLoss. Closing happens
        // outside lock, so the run thread is never kept waiting on it.
        synchronized (lock) {
            stopRequested = true;
            status = DiagnosticStatus.STOPPED;
            lock.notifyAll();
        }
        stopPing();
        closeTunnel();
    }

    void onHostKeyAccepted() {
        ThemeManager.log("LBL_AUTHENTICATING", new Object[]{config.username});
        publish(MessageEvent.MSG_STATE_AUTHENTICATING);
    }

    /**
     * Sets lost under lock and wakes awaitLoss. The run thread does the cleanup, not the caller.
     */
    void onConnectionLost(Throwable cause) {
        ThemeManager.log("LBL_CONNECTION_ERROR", new Object[]{cause.getMessage()});
        synchronized (lock) {
            lost = true;
            lock.notifyAll();
        }
    }

    private boolean isStopRequested() {
        synchronized (lock) {
            return stopRequested;
        }
    }

    /** Only the manager's current session speaks for the service; a replaced or stopped one is silent. */
    private boolean isCurrent() {
        // An identity check: an equal but different session object does not count as current.
        return VpnServiceManager.INSTANCE.getTunelSession() == this;
    }

    private void setState(String state, MessageEvent event) {
        // After stop, state is neither written nor broadcast, so a late CONNECTING or CONNECTED
        // cannot overwrite the stopped state.
        if (isStopRequested() || !isCurrent()) {
            return;
        }
        // A static field, so this write is seen by any reader of
        // VpnServiceManager.connectionState.
        VpnServiceManager.connectionState = state;
        publish(event);
        VpnServiceManager.updateNotification();
    }

    private void publish(MessageEvent event) {
        if (!isCurrent()) {
            return;
        }
        event.send((Context) service, "");
    }

    private static boolean networkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, which counts as
        // unavailable.
        return network != null && network.isConnected();
    }

    /** Waits as the policy says before another attempt; when it allows none, the service stops. */
    private boolean retry(RetryPolicy policy) {
        // RECONNECTING is published before the policy wait starts, so listeners learn of it at
        // once.
        publish(MessageEvent.MSG_STATE_RECONNECTING);
        try {
            // If the policy allows another attempt, the run goes on only if stop was not called
            // during the wait.
            if (policy.attempt()) {
                return !isStopRequested();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the run without stopping the service or publishing the give-up
            // event.
            return false;
        }
        status = DiagnosticStatus.STOPPED;
        ThemeManager.log("LBL_RECONNECT_FAILED", new Object[0]);
        // When the policy gives up, this event is published, and the service is asked to stop the
        // tunnel only if this session is still current.
        publish(MessageEvent.MSG_AIRPLANE_MODE_TOGGLE);
        if (isCurrent()) {
            service.stopTunnel();
        }
        return false;
    }

    private boolean pause(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private void openTunnel(Context context) throws IOException {
        // The SOCKS forwarder starts first because the packet forwarder needs its local port.
        SocksForwarder socks = new SocksForwarder(hub);
        socks.start();
        VpnInterface opened = ((DtVpnService) service).openInterface(config);
        // Packets from the VPN interface go to the SOCKS forwarder on loopback; config.udpPorts is
        // passed along with the address and port.
        PacketForwarder packets = new PacketForwarder(opened, "127.0.0.1", socks.getPort(), config.udpPorts);
        // Under the hub's monitor, the hub's current listeners are copied into the forwarder's
        // monitors and those monitors become the hub's mirror, so the list cannot change while it
        // is copied.
        synchronized (hub) {
            packets.monitors.listeners = (Vector) hub.listeners.clone();
            hub.mirror = packets.monitors;
        }
        packets.start();
        // The three parts are stored only after all have started, under the same monitor that
        // closeTunnel takes.
        synchronized (this) {
            socksForwarder = socks;
            vpnInterface = opened;
            forwarder = packets;
        }
    }

    /**
     * Can be called more than once: each part is closed only if set and is cleared afterwards, so
     * the second call closes only the hub.
     */
    private void closeTunnel() {
        synchronized (this) {
            if (forwarder != null) {
                forwarder.stop();
                forwarder = null;
            }
            if (socksForwarder != null) {
                socksForwarder.close();
                socksForwarder = null;
            }
            if (vpnInterface != null) {
                vpnInterface.close();
                vpnInterface = null;
            }
        }
        // hub.close runs on every call, outside this object's monitor.
        hub.close();
    }

    private void awaitLoss() {
        synchronized (lock) {
            try {
                // The loop guards against spurious wakeups; only a set flag ends the wait.
                while (!lost && !stopRequested) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                // An interrupt counts as a stop request, so run returns after cleanup instead of
                // retrying.
                stopRequested = true;
            }
            // lost is cleared here, so the next connection waits for a new loss report.
            lost = false;
        }
    }

    /** The watchdog times a HEAD request to the server every few seconds and sends the result. */
    private void startPing() {
        // The watchdog comes from VpnServiceManager, so every session's ping thread uses the same
        // watchdog object.
        HeadRequestConfig watchdog = VpnServiceManager.INSTANCE.getWatchdog();
        Thread thread = new Thread(() -> {
            // The thread runs until stopPing clears watchdog.enabled or interrupts the thread.
            while (watchdog.enabled && !Thread.currentThread().isInterrupted()) {
                long started = System.nanoTime();
                try {
                    // Plain HTTP to the config's host and port, with the path "/".
                    HttpURLConnection connection = (HttpURLConnection) new URL("http", config.host, config.port, "/").openConnection();
                    watchdog.configureHeadRequest(connection);
                    connection.getResponseCode();
                    connection.disconnect();
                    // Elapsed time in whole milliseconds: 42,700,000 ns becomes 42 ms. A failed
                    // request is logged and nothing is sent.
                    new AppStartup(7, service).g(Long.valueOf((System.nanoTime() - started) / 1000000L));
                } catch (IOException e) {
                    ThemeManager.log("LBL_PING_FAILED", new Object[]{e.getMessage()});
                }
                if (!pause(PING_INTERVAL)) {
                    return;
                }
            }
        }, "PingWatchdog");
        // A daemon thread, so a ping loop left running does not keep the process alive.
        thread.setDaemon(true);
        watchdog.enabled = true;
        // parent records which thread owns the watchdog now; stopPing checks it.
        watchdog.parent = thread;
        pingThread = thread;
        thread.start();
    }

    private void stopPing() {
        HeadRequestConfig watchdog = VpnServiceManager.INSTANCE.getWatchdog();
        Thread thread = pingThread;
        // The watchdog is switched off only while it still belongs to this thread, so the ping of
        // a newer session is left running. The thread is interrupted either way.
        if (thread != null && watchdog.parent == thread) {
            watchdog.enabled = false;
            watchdog.parent = null;
        }
        if (thread != null) {
            thread.interrupt();
        }
    }
}
