/*
 * Turns VPN state broadcasts into updates for one of three targets, chosen by the constructor and
 * held through a SoftReference so the collector can still reclaim the target. Each broadcast
 * carries an int "key" extra, which MessageEvents.fromKey maps to a message event. Modes 0 and 1
 * switch on that event's ordinal directly, while mode 2 goes through MessageSwitchMap. The tile
 * mode sets the service's vpnState text and redraws the tile. The view model mode updates the
 * connection state, fires one-shot events, starts or stops the sync job held in SettingsStore and
 * plays alert sounds. The service mode answers status queries and starts or stops the tunnel.
 */
package app.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import app.config.Config;
import app.config.ResourceValue;
import app.config.UserCredentials;
import app.config2.MainViewModel;
import app.config2.SaveSessionBlock;
import app.config2.ConsumableEvent;
import app.main.actions.AirplaneModeTask;

import theme.ThemeManager;
import events.MessageEvent;
import lookup.MessageEvents;
import app.data.LocalConfigRepository;
import vpn.MessageSwitchMap;
import vpn.VpnTunnelHost;

import com.quatanix.framework.service.QSTileService;
import com.quatanix.framework.service.LimiterAndroidService;
import app.core.AppHelpers;
import com.velrifen.service.DtVpnService;
import com.velrifen.service.VpnServiceManager;

import lang.Intrinsics;

import java.lang.ref.SoftReference;
import java.util.Timer;

import async.CoroutineLauncher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

public final class VpnStateReceiver extends BroadcastReceiver {
    // 0: quick settings tile, 1: view model, 2: VPN service
    public final int mode;
    /**
     * Its get() returns null once the target has been reclaimed, and each branch of onReceive
     * checks for that before using it.
     */
    public final SoftReference target;

    /**
     * Service mode: the caller supplies the reference, and the object it holds is cast to
     * VpnTunnelHost when a broadcast arrives.
     */
    public VpnStateReceiver(SoftReference target) {
        this.mode = 2;
        this.target = target;
    }

    public VpnStateReceiver(QSTileService service) {
        this.mode = 0;
        this.target = new SoftReference(service);
    }

    public VpnStateReceiver(MainViewModel mainViewModel) {
        this.mode = 1;
        this.target = new SoftReference(mainViewModel);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String settings;
        Intrinsics.checkParameter("context", context);
        Intrinsics.checkParameter("intent", intent);
        // The case numbers in the inner switches of modes 0 and 1 are raw MessageEvent ordinals,
        // so reordering the enum constants changes which branch each key reaches.
        switch (this.mode) {
            case 0:
                // If the tile service has been reclaimed, the broadcast is dropped.
                if (this.target.get() != null) {
                    QSTileService service = (QSTileService) this.target.get();
                    // A broadcast without the "key" extra reads as 0 and goes through fromKey like
                    // any other key.
                    int tileIntExtra = intent.getIntExtra("key", 0);
                    switch (MessageEvents.fromKey(tileIntExtra).ordinal()) {
                        // The connected and connecting groups both call refreshTile(2) and differ
                        // only in the vpnState text set just before, while the disconnected group
                        // uses refreshTile(1).
                        case 2:
                        case 5:
                            if (service != null) {
                                service.vpnState = "CONNECTED";
                                service.refreshTile(2);
                            }
                            return;
                        case 3:
                        case 12:
                            if (service != null) {
                                service.vpnState = "DISCONNECTED";
                                service.refreshTile(1);
                            }
                            return;
                        case 4:
                        case 7:
                        case 9:
                        case 14:
                            if (service != null) {
                                service.vpnState = "CONNECTING";
                                service.refreshTile(2);
                            }
                            return;
                        // Any other event leaves the tile and its state text unchanged.
                        default:
                            return;
                    }
                }
                return;
            case 1: {
                // Returns quietly when the view model has been reclaimed.
                MainViewModel mainViewModel = (MainViewModel) this.target.get();
                if (mainViewModel != null) {
                    int intExtra = intent.getIntExtra("key", 0);
                    // The optional "content" extra is read only by the ping result (15) and
                    // assistant flag (17) branches.
                    String stringExtra = intent.getStringExtra("content");
                    // The view model's SettingsStore owns the sync job that the disconnect branch
                    // cancels and the connect branch starts.
                    SettingsStore settingsStore = mainViewModel.updateLastSeenService;
                    switch (MessageEvents.fromKey(intExtra).ordinal()) {
                        case 2:
                            mainViewModel.setConnectionState("CONNECTED");
                            return;
                        // All three disconnect events emit vpnStopped and switch to DISCONNECTED,
                        // then cancel the sync job and null the field, so the next connect sees no
                        // job and launches a fresh one.
                        case 3:
                        case 6:
                        case 12:
                            ConsumableEvent disconnectedMessage = new ConsumableEvent(null);
                            mainViewModel.vpnStopped.setValue(disconnectedMessage);
                            mainViewModel.setConnectionState("DISCONNECTED");
                            Job syncJob = settingsStore.syncJob;
                            if (syncJob != null) {
                                syncJob.cancel(null);
                            }
                            settingsStore.syncJob = null;
                            return;
                        case 4:
                            mainViewModel.setConnectionState("CONNECTING");
                            return;
                        // Case 5 is the full connected path. It fires checkUser, checkUserStarted
                        // and vpnStartedSuccess and sets CONNECTED. It then syncs the session
                        // user, starts the limiter service, may start the periodic sync, resets
                        // the airplane mode request and may play the connected sound. Case 2 only
                        // sets the state.
                        case 5:
                            ConsumableEvent checkUserMessage = new ConsumableEvent(null);
                            mainViewModel.checkUser.setValue(checkUserMessage);
                            ConsumableEvent checkUserStartedMessage = new ConsumableEvent(null);
                            mainViewModel.checkUserStarted.setValue(checkUserStartedMessage);
                            ConsumableEvent vpnStartedMessage = new ConsumableEvent(null);
                            mainViewModel.vpnStartedSuccess.setValue(vpnStartedMessage);
                            mainViewModel.setConnectionState("CONNECTED");
                            // The user last saved to the server, read from mmkv with an empty
                            // default when nothing is stored.
                            String savedUsername = mainViewModel.mmkv.getString("CURRENT_USERNAME_SAVE_IN_SERVER", "");
                            UserCredentials credentials = mainViewModel.userRepository.loadCredentials();
                            Config config = ((LocalConfigRepository) mainViewModel.configRepository).getCurrentConfig();
                            Config.Auth auth = config != null ? config.getAuth() : null;
                            // Picks the session user in this order: the config's auth username,
                            // the stored credentials' username, the config's V2Ray UUID, the
                            // stored uuid, then the empty string. For example, with no auth block,
                            // a null credentials username and a stored uuid of "abc", settings
                            // becomes "abc".
                            if (auth == null || (settings = auth.getUsername()) == null) {
                                settings = credentials.username;
                                if (settings == null) {
                                    settings = auth != null ? auth.getV2rayUUID() : null;
                                    if (settings == null && (settings = credentials.uuid) == null) {
                                        settings = "";
                                    }
                                }
                            }
                            String installId = AppHelpers.installId(mainViewModel.context());
                            // The session is saved on the IO dispatcher only when the chosen user
                            // differs from the saved one. If no user can be found and nothing was
                            // saved, both are "" and nothing is launched.
                            if (!Intrinsics.areEqual(savedUsername, settings)) {
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getIO(), null, new SaveSessionBlock(mainViewModel, installId, settings, null), 2);
                            }
                            // The limiter checks the connected user once and stops by itself.
                            ContextCompat.startForegroundService(context, new Intent(context, LimiterAndroidService.class));
                            // Periodic sync runs only when APP_UPDATE_LAST_SEEN_ENABLED is true. A
                            // repeated connect event leaves a still-active job in place rather
                            // than launching a second one, while a finished or cancelled job is
                            // replaced.
                            if (Intrinsics.areEqual(mainViewModel.getConfig().get("APP_UPDATE_LAST_SEEN_ENABLED", false).getValue(), Boolean.TRUE)) {
                                Job activeJob = settingsStore.syncJob;
                                if (activeJob == null || !activeJob.isActive()) {
                                    settingsStore.syncJob = CoroutineLauncher.launch(settingsStore.scope, null, null, new PeriodicRefreshJob(settingsStore, null), 3);
                                }
                            }
                            // Called on every connected event after the sync check and before the
                            // optional sound, whatever the flags are.
                            mainViewModel.resetAirplaneModeRequest();
                            if (!Intrinsics.areEqual(mainViewModel.getConfig().get("APP_ALERT_SOUND_ENABLED", false).getValue(), Boolean.TRUE)) {
                                return;
                            }
                            // MediaPlayer.create returns null when the sound cannot be prepared,
                            // and the event then ends silently. Otherwise the completion listener
                            // releases the player once playback ends, so each event's player frees
                            // itself.
                            MediaPlayer connectedSound = MediaPlayer.create(context, 2131623937);
                            if (connectedSound == null) {
                                return;
                            }
                            connectedSound.setOnCompletionListener(MediaPlayer::release);
                            connectedSound.start();
                            return;
                        case 7:
                            mainViewModel.setConnectionState("AUTH");
                            return;
                        // These events and any unlisted ordinal change nothing in the view model.
                        case 8:
                        case 10:
                        case 13:
                        default:
                            return;
                        // Authentication failure sets AUTH_FAILED, posts authenticationFailed and
                        // plays the failure sound under the same APP_ALERT_SOUND_ENABLED flag as
                        // the connected sound.
                        case 9:
                            mainViewModel.setConnectionState("AUTH_FAILED");
                            ConsumableEvent errorMessage = new ConsumableEvent(null);
                            mainViewModel.authenticationFailed.postValue(errorMessage);
                            if (!Intrinsics.areEqual(mainViewModel.getConfig().get("APP_ALERT_SOUND_ENABLED", false).getValue(), Boolean.TRUE)) {
                                return;
                            }
                            MediaPlayer failedSound = MediaPlayer.create(context, 2131623936);
                            if (failedSound == null) {
                                return;
                            }
                            failedSound.setOnCompletionListener(MediaPlayer::release);
                            failedSound.start();
                            return;
                        case 11:
                            mainViewModel.setConnectionState("STOPPING");
                            return;
                        case 14:
                            mainViewModel.setConnectionState("NO_NETWORK");
                            return;
                        case 15:
                            // Without a "content" extra the ping result is left unchanged.
                            if (stringExtra == null) {
                                return;
                            }
                            mainViewModel.pingResult.setValue(stringExtra);
                            return;
                        case 16:
                            // Airplane mode toggles are handled only when APP_AIRPLANE_MODE is
                            // true. Otherwise the event does nothing.
                            if (Intrinsics.areEqual(mainViewModel.getConfig().get("APP_AIRPLANE_MODE", false).getValue(), Boolean.TRUE)) {
                                ThemeManager.log("LBL_FORCE_AIRPLANE_MODE_TOGGLE", new Object[0]);
                                // With airplane mode forced on, the toggle is completed at once and
                                // no timer is scheduled.
                                if (Intrinsics.areEqual(mainViewModel.forcedAirplaneModeOn.getValue(), Boolean.TRUE)) {
                                    mainViewModel.completeAirplaneToggle();
                                    return;
                                }
                                // When not forced on, a pending request is published and a
                                // one-shot Timer runs AirplaneModeTask after the configured
                                // timeout.
                                ConsumableEvent pendingMessage = new ConsumableEvent(Boolean.TRUE);
                                mainViewModel.airplaneModeRequest.setValue(pendingMessage);
                                ResourceValue timeoutValue = mainViewModel.getConfig().find("APP_AIRPLANE_MODE_TIMEOUT");
                                // The timeout is read in seconds and multiplied by 1000L, so a
                                // value of 5 gives 5000 ms. A missing APP_AIRPLANE_MODE_TIMEOUT
                                // falls back to 1 second, and the value must be a Number for the
                                // cast to succeed.
                                new Timer().schedule(new AirplaneModeTask(1, mainViewModel), (timeoutValue != null ? ((Number) timeoutValue.getValue()).intValue() : 1) * 1000L);
                                return;
                            }
                            return;
                        case 17:
                            // The assistant flag is true only when content is exactly "1", and any
                            // other text gives false.
                            mainViewModel.isCurrentAssistant.setValue(Boolean.valueOf(Intrinsics.areEqual(stringExtra, "1")));
                            return;
                        // Cases 18 to 23 each publish a fresh empty ConsumableEvent to one
                        // LiveData. Only limitExceeded uses postValue here, and the rest use
                        // setValue.
                        case 18: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.limitExceeded.postValue(message);
                            return;
                        }
                        case 19: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.configUpdate.setValue(message);
                            return;
                        }
                        case 20: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.cdnUpdate.setValue(message);
                            return;
                        }
                        case 21: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.appConfigUpdate.setValue(message);
                            return;
                        }
                        case 22: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.appTextUpdate.setValue(message);
                            return;
                        }
                        case 23: {
                            ConsumableEvent message = new ConsumableEvent(null);
                            mainViewModel.alertNotification.setValue(message);
                            return;
                        }
                    }
                }
                return;
            }
            default:
                // Service mode: the referenced object must be a VpnTunnelHost, and the stop branch
                // further casts it to DtVpnService.
                if (this.target != null) {
                    VpnTunnelHost host = (VpnTunnelHost) this.target.get();
                    if (host != null) {
                        int hostIntExtra = intent.getIntExtra("key", 0);
                        MessageEvent event = MessageEvents.fromKey(hostIntExtra);
                        // Unlike the other modes, this switch maps the ordinal through
                        // MessageSwitchMap, so these case numbers are table values, not ordinals.
                        switch (MessageSwitchMap.$SwitchMap$events$MessageEvent[event.ordinal()]) {
                            case 1:
                                // A status query is answered by broadcasting a message for the
                                // state held in VpnServiceManager.connectionState. Any value other
                                // than the three named ones reports not running.
                                switch (VpnServiceManager.connectionState) {
                                    case "CONNECTING":
                                        MessageEvent.MSG_STATE_STARTING.send(context, "");
                                        break;
                                    case "AUTH_ERROR":
                                        MessageEvent.MSG_STATE_AUTH_FAILED.send(context, "");
                                        break;
                                    case "CONNECTED":
                                        MessageEvent.MSG_STATE_RUNNING.send(context, "");
                                        break;
                                    default:
                                        MessageEvent.MSG_STATE_NOT_RUNNING.send(context, "");
                                        break;
                                }
                                break;
                            case 2:
                                ((DtVpnService) host).stopTunnel();
                                break;
                            case 3:
                                VpnServiceManager.disconnect();
                                break;
                            case 4:
                            case 5:
                                // The state is set to CONNECTING before connect() is called, so a
                                // later status query reports starting unless something has changed
                                // the state by then.
                                VpnServiceManager.connectionState = "CONNECTING";
                                VpnServiceManager.connect();
                                break;
                            default:
                                break;
                        }
                    }
                }
                return;
        }
    }
}
