package com.velrifen.service;

import android.content.Intent;
import android.net.VpnService;

import app.diagnostics.DiagnosticSession;
import app.task.DispatchTask;

import events.MessageEvent;

import tun.VpnInterface;

import tunnel.TunnelConfig;

import vpn.VpnTunnelHost;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The VPN service: a start runs the manager's tunnel for the current config; the notification's
 * disconnect action, the stop command and a revoked consent stop it.
 */
public final class DtVpnService extends VpnService implements VpnTunnelHost {
    public static final String ACTION_DISCONNECT = "com.velrifen.service.DISCONNECT";
    /**
     * The same interface address is used for every session.
     */
    private static final String ADDRESS = "10.10.10.1";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The disconnect action is checked first, so it never starts a tunnel. START_NOT_STICKY
        // keeps the system from restarting the service after it is killed.
        if (intent != null && ACTION_DISCONNECT.equals(intent.getAction())) {
            stopTunnel();
            return START_NOT_STICKY;
        }
        // The manager reaches the service through this reference until stopTunnel clears it.
        VpnServiceManager.serviceRef = new SoftReference<>(this);
        VpnServiceManager.startTunnel();
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        stopTunnel();
    }

    /** Brings up the VPN interface for a connected session, with the config's DNS servers. */
    public VpnInterface openInterface(TunnelConfig config) {
        List<String> dnsServers = new ArrayList<>();
        // Null or empty entries are skipped, so the list holds zero, one or two servers.
        for (String server : new String[]{config.dns1, config.dns2}) {
            if (server != null && !server.isEmpty()) {
                dnsServers.add(server);
            }
        }
        return new VpnInterface(config.name, ADDRESS, dnsServers);
    }

    /** Publishes the current state: the service's own receiver answers the query to every client. */
    @Override
    public void refreshState() {
        MessageEvent.MSG_REGISTER_CLIENT.send(this);
    }

    @Override
    public void stopTunnel() {
        // STOPPING goes out before the teardown and STOPPED after it, so listeners see the whole
        // transition.
        MessageEvent.MSG_STATE_STOPPING.send(this, "");
        VpnServiceManager manager = VpnServiceManager.INSTANCE;
        DiagnosticSession session = manager.getTunelSession();
        // The session is detached from the manager first, then closed on its own thread, so
        // stopping never waits for it.
        manager.setTunelSession(null);
        Thread monitor = manager.getMonitorThread();
        if (monitor != null) {
            monitor.interrupt();
            manager.setMonitorThread(null);
        }
        if (session != null) {
            new Thread(new DispatchTask(9, session)).start();
        }
        // Cleared so that the next start registers the receiver again.
        if (manager.getStateReceiver() != null) {
            unregisterReceiver(manager.getStateReceiver());
            manager.setStateReceiver(null);
        }
        VpnServiceManager.connectionState = "DISCONNECTED";
        manager.setNotificationBuilder(null);
        VpnServiceManager.serviceRef = null;
        MessageEvent.MSG_STATE_STOPPED.send(this, "");
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }
}
