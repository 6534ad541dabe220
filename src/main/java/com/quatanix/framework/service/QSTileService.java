/*
 * A Quick Settings tile that shows and toggles the VPN state. While the tile is listening, it
 * registers a VpnStateReceiver for DT_ACTION_ACTIVITY broadcasts and asks for state updates with
 * MSG_REGISTER_CLIENT. refreshTile redraws the label, subtitle, icon and tile state. A tap starts
 * the VPN from the inactive state or sends a stop event from the active state.
 */
package com.quatanix.framework.service;

import factory.ValueFactory;

import app.config.LabelMap;
import app.config.Config;

import app.data.LocalConfigRepository;

import app.control.ServiceResolver;
import app.control.VpnStateReceiver;

import core.LazyValue;
import core.LazyMode;
import core.SynchronizedLazy;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;


import com.google.protobuf.E0_2;

import androidx.core.content.ContextCompat;

import errors.ErrorLogger;

import events.MessageEvent;

import runtime.Checks;

import toast.ToastUtils;

import vpn.VpnStarter;

public final class QSTileService extends TileService {

    public static final int STATE_NONE = 0;

    public final Object stringsLazy;
    public final Object profileLazy;

    public VpnStateReceiver stateReceiver;

    public final SynchronizedLazy labelProvider;

    /**
     * Used only for the subtitle in refreshTile. Any value other than CONNECTED or CONNECTING
     * shows the disconnected label.
     */
    public String vpnState = "DISCONNECTED";

    public QSTileService() {
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        profileLazy = E0_2.p(lazyMode, new ServiceResolver(this, 0));
        stringsLazy = E0_2.p(lazyMode, new ServiceResolver(this, 1));
        labelProvider = new SynchronizedLazy(new ValueFactory(2, this));
    }

    /**
     * state uses the Tile constants: 1 is inactive and 2 is active. When active, the label becomes
     * the current config's name, falling back to the default string when there is no config or no
     * name; other states keep the default string. Only states 1 and 2 get an icon; any other value
     * sets a null icon.
     */
    public final void refreshTile(int state) {
        String string = getString(2131689501);
        Icon icon = state != 1 ? null : Icon.createWithResource(getApplicationContext(), 2131230858);

        if (state == 2) {
            Config config = ((LocalConfigRepository) ((LazyValue) this.profileLazy).getValue()).getCurrentConfig();
            string = config != null ? config.getName() : null;
            if (string == null) {
                string = getString(2131689501);
                Checks.checkValueNotNull("getString(...)", string);
            }
            icon = Icon.createWithResource(getApplicationContext(), 2131230859);
        }

        getQsTile().setLabel(string);

        // Subtitles exist only from Android Q on, so older versions show just the label. Each
        // label lookup falls back to its given default text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Tile qsTile = getQsTile();
            SynchronizedLazy labelProvider = this.labelProvider;
            CharSequence sequence = ((LabelMap) labelProvider.getValue()).getLabel("LBL_STATE_DISCONNECTED", "DESCONECTADO").getText();
            if (Checks.areEqual(this.vpnState, "CONNECTED")) {
                sequence = ((LabelMap) labelProvider.getValue()).getLabel("LBL_VPN_ESTABLISHED", "VPN ESTABELECIDA").getText();
            } else if (Checks.areEqual(this.vpnState, "CONNECTING")) {
                sequence = ((LabelMap) labelProvider.getValue()).getLabel("LBL_STATE_CONNECTING", "CONECTANDO...").getText();
            }
            qsTile.setSubtitle(sequence);
        }

        getQsTile().setIcon(icon);
        getQsTile().setState(state);
        // updateTile comes last so that the label, subtitle, icon and state set above are pushed
        // together.
        getQsTile().updateTile();
    }

    @Override
    public final void onClick() {
        super.onClick();
        try {
            // The action follows the tile's current state, not vpnState. Inactive starts the VPN,
            // active sends MSG_STATE_STOP, and unavailable or any other state does nothing.
            int n = getQsTile().getState();
            if (n == 1) {
                Context applicationContext = getApplicationContext();
                Checks.checkValueNotNull("getApplicationContext(...)", applicationContext);
                VpnStarter.start(applicationContext);
            } else if (n == 2) {
                Context applicationContext2 = getApplicationContext();
                MessageEvent messageEvent = MessageEvent.MSG_STATE_STOP;
                if (applicationContext2 != null) {
                    messageEvent.send(applicationContext2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            // An exception without a message is only printed; one with a message is also shown as
            // a toast.
            if (message != null) {
                ToastUtils.show(this, message);
            }
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        // The tile is drawn inactive until a state update arrives. The receiver is registered
        // before MSG_REGISTER_CLIENT is sent, so a broadcast answering that event can already be
        // received.
        refreshTile(1);
        try {
            this.stateReceiver = new VpnStateReceiver(this);
            android.content.IntentFilter filter = new android.content.IntentFilter("DT_ACTION_ACTIVITY");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.registerReceiver(this, this.stateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this.stateReceiver, filter);
            }
        } catch (Throwable e1) {
            ErrorLogger.capture(e1);
        }

        MessageEvent messageEvent = MessageEvent.MSG_REGISTER_CLIENT;
        Context applicationContext = getApplicationContext();
        Checks.checkValueNotNull("getApplicationContext(...)", applicationContext);
        messageEvent.send(applicationContext);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        try {
            VpnStateReceiver receiver = this.stateReceiver;
            if (receiver != null) {
                // The field is cleared only after a successful unregister. If unregister throws,
                // the error is captured and the field keeps the old receiver.
                unregisterReceiver(receiver);
                this.stateReceiver = null;
            }
        } catch (Throwable e1) {
            ErrorLogger.capture(e1);
        }
    }
}
