/*
 * Robolectric tests that drive the app's services from outside: the quick-settings tile, pushed
 * messages and actions handed to DtFirebaseMessagingService, the user limiter, the hotspot proxy,
 * and the token and last-seen uploads to the backend from the base class. Most tests first call
 * openApp, which waits until the backend's config is stored and then selects config 1, so the
 * services have a config and view models to act on. Results are read back from what Robolectric
 * records: broadcasts through sent, service starts through startedService, notifications and
 * toasts, plus the backend's token and session maps. The hotspot controller is kept in a field so
 * stopHotspot can destroy it after the test.
 */
package com.quatanix;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.quicksettings.Tile;

import app.hotspot.MessageFragment;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.core.AppHelpers;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.hotspot.service.HotSpotService;
import com.quatanix.framework.service.DtFirebaseMessagingService;
import com.quatanix.framework.service.LimiterAndroidService;
import com.quatanix.framework.service.QSTileService;
import com.quatanix.framework.worker.MonthlyFcmTokenSyncWorker;
import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;
import com.velrifen.service.DtVpnService;

import events.MessageEvent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import push.PushMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tile, push messages, the user limit, the hotspot proxy and the token and presence updates. */
public class ServicesTest extends AppTestBase {
    /**
     * The Robolectric application; the broadcasts and service starts that the code under test
     * makes through it are what sent and startedService inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openApp, so tests that use the account or main view model call openApp first;
     * otherwise it stays null.
     */
    private MainActivity activity;
    /**
     * Only the hotspot test assigns this, so in every other test it stays null and the After
     * method skips it.
     */
    private ServiceController<HotSpotService> hotspot;

    @After
    public void stopHotspot() {
        // Destroying the controller runs the service's onDestroy even when the hotspot test fails
        // partway through.
        if (hotspot != null) {
            hotspot.destroy();
        }
    }

    @Test
    public void tileFollowsTheVpnStateAndItsClicksStartAndStopTheVpn() {
        openApp();
        QSTileService tile = Robolectric.buildService(QSTileService.class).create().get();
        // No VPN state has been sent yet, so the tile must begin inactive with the disconnected
        // subtitle.
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
        assertEquals("DESCONECTADO", tile.getQsTile().getSubtitle().toString());
        // Without a saved user name and password, a click is refused with a toast about the user
        // field and no VPN is started.
        tile.onClick();
        waitFor(() -> ShadowToast.showedToast("Usuário"));

        // State changes reach the tile asynchronously, so the test waits for the active state
        // before it checks the label and subtitle.
        MessageEvent.MSG_STATE_CONNECTED.send(app, "");
        waitFor(() -> tile.getQsTile().getState() == Tile.STATE_ACTIVE);
        assertEquals("SSH Direct", tile.getQsTile().getLabel().toString());
        assertEquals("VPN ESTABELECIDA", tile.getQsTile().getSubtitle().toString());
        // A click while active starts nothing; it broadcasts MSG_STATE_STOP under the
        // DT_ACTION_SERVICE action.
        tile.onClick();
        assertTrue(sent("DT_ACTION_SERVICE", MessageEvent.MSG_STATE_STOP));

        MessageEvent.MSG_STATE_STOPPED.send(app, "");
        waitFor(() -> tile.getQsTile().getState() == Tile.STATE_INACTIVE);
        // Once stopped, the label goes back to the app name.
        assertEquals(app.getString(R.string.app_name), tile.getQsTile().getLabel().toString());
        // With credentials filled in, the same click that was refused above now starts
        // DtVpnService.
        activity.getAccountViewModel().updateUsername("user");
        activity.getAccountViewModel().updatePassword("pass");
        tile.onClick();
        assertTrue(startedService(DtVpnService.class));
    }

    @Test
    public void pushWithTitleAndMessageShowsANotificationAndFillsTheMessageDialog() {
        openApp();
        // The fragment is looked up by its tag after setup. Its dialog field can still be null,
        // which is why the wait below checks for null before isShowing.
        MessageFragment fragment = (MessageFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageFragment");
        // the server's welcome message shows first, once the app config arrives
        waitFor(() -> fragment.dialog != null && fragment.dialog.isShowing());
        // The welcome dialog is dismissed so that the later isShowing wait proves the push
        // reopened the dialog.
        fragment.dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("title", "Promo");
        bundle.putString("message", "Metade do preço");
        bundle.putString("google.message_id", "0:1");
        bundle.putString("from", "sender");
        push(bundle);

        // get(0) relies on the push's notification being the first one posted in this test.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Promo", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        waitFor(() -> fragment.dialog.isShowing());
        assertEquals("Metade do preço", fragment.dialog.binding.contentText.getText().toString());
        // The message went into the open dialog, and the test also requires that no copy is left
        // under EXTERNAL_MESSAGE_KEY in the message preferences.
        assertNull(app.getSharedPreferences("message", 0).getString("EXTERNAL_MESSAGE_KEY", null));
    }

    @Test
    public void pushActionsStopAndStartTheVpnAndSendTheToken() throws InterruptedException {
        openApp();
        // Credentials come first because a start without them is refused, as the tile test shows.
        activity.getAccountViewModel().updateUsername("user");
        activity.getAccountViewModel().updatePassword("pass");
        push(action("APP_STOP_VPN"));
        waitFor(() -> sent("DT_ACTION_SERVICE", MessageEvent.MSG_STATE_STOP));
        // The start action is sent in lower case while the stop action was upper case, so the test
        // requires action names to match regardless of case.
        push(action("app_start_vpn"));
        waitFor(() -> startedService(DtVpnService.class));
        push(action("FCM_TOKEN"));
        // FCM_TOKEN must upload the current token exactly once.
        waitFor(() -> backend.tokens.size() == 1);
        // An unknown action must be ignored without throwing out of onMessageReceived; nothing
        // else is checked for it.
        push(action("SOMETHING_ELSE"));

        // onNewToken uploads the new token itself, which then appears as a key in the backend's
        // token map.
        Robolectric.buildService(DtFirebaseMessagingService.class).create().get().onNewToken("new-token");
        waitFor(() -> backend.tokens.containsKey("new-token"));

        // With the backend gone, the failed uploads do not reach the thread's handler, which on a device ends the app.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The previous default handler is saved here and restored in finally, so later tests run
        // with it again.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Failures are collected instead of reaching the default handler. The list is
        // copy-on-write because they may be added from other threads while the test thread reads
        // it.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            // With the backend closed, both the FCM_TOKEN action and onNewToken fail to upload.
            backend.close();
            push(action("FCM_TOKEN"));
            Robolectric.buildService(DtFirebaseMessagingService.class).create().get().onNewToken("lost-token");
            // The two-second sleep gives the asynchronous uploads time to fail. An empty list then
            // means every failure was handled inside the app.
            Thread.sleep(2000);
            assertEquals(java.util.List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void firstStartSendsTheNewMessagingTokenToTheBackend() {
        openApp();
        // Opening the app records a service start carrying ACTION_NEW_TOKEN; orElseThrow fails the
        // test if no such start was made.
        Intent delivery = shadowOf(app).getAllStartedServices().stream()
                .filter(intent -> FirebaseMessagingService.ACTION_NEW_TOKEN.equals(intent.getAction())).findFirst().orElseThrow();
        // Robolectric only records service starts, so the test builds the service with that intent
        // and runs startCommand to deliver it.
        Robolectric.buildService(DtFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        // getResult is read directly, so this relies on the token task having completed already.
        waitFor(() -> backend.tokens.containsKey(FirebaseMessaging.getInstance().getToken().getResult()));
    }

    @Test
    public void tokenWorkSendsTheMessagingTokenToTheDeviceApi() {
        openApp();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token must be absent first, which shows that the upload below comes from the worker
        // and not from startup.
        assertFalse(backend.tokens.containsKey(token));
        // Enqueuing a one-time request runs MonthlyFcmTokenSyncWorker once, on demand.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(MonthlyFcmTokenSyncWorker.class));
        waitFor(() -> backend.tokens.containsKey(token));
    }

    @Test
    public void limiterStopsTheVpnForAUserOverTheLimit() {
        // The expected broadcasts depend on the backend's data putting bob over the limit; the
        // next test relies on alice being under it.
        limitCheck("bob");
        assertTrue(sent("DT_ACTION_SERVICE", MessageEvent.MSG_STATE_STOP));
        assertTrue(sent("DT_ACTION_ACTIVITY", MessageEvent.MSG_LIMIT_EXCEEDED));
    }

    @Test
    public void limiterLeavesAUserUnderTheLimitConnected() {
        // limitCheck still waits for the limiter to stop itself, so the missing broadcasts are
        // checked after its check has finished.
        limitCheck("alice");
        assertFalse(sent("DT_ACTION_SERVICE", MessageEvent.MSG_STATE_STOP));
        assertFalse(sent("DT_ACTION_ACTIVITY", MessageEvent.MSG_LIMIT_EXCEEDED));
    }

    @Test
    public void hotspotServiceProxiesARequestOnItsPortMovesToANewPortAndStops() throws IOException {
        // freePort is called again below for the second port, so the two ports are normally
        // different.
        int port = freePort();
        Intent start = new Intent(app, HotSpotService.class).setAction("HOTSPOT_START_SERVICE").putExtra("PROXY_SERVER_PORT_KEY", port);
        hotspot = Robolectric.buildService(HotSpotService.class, start).create().startCommand(0, 1);
        // running is a static flag that the start action sets and the stop action clears.
        assertTrue(HotSpotService.running);
        // A request to the backend sent through the proxy port must reach it and come back with
        // alice in the body.
        checkUserThroughProxy(port);

        int second = freePort();
        // A second start on the same service instance with another port moves the proxy there. The
        // foreground notification text then names the new port.
        hotspot.withIntent(new Intent(start).putExtra("PROXY_SERVER_PORT_KEY", second)).startCommand(0, 2);
        assertEquals("Proxy: " + second, String.valueOf(shadowOf(hotspot.get()).getLastForegroundNotification().extras.getCharSequence(Notification.EXTRA_TEXT)));
        checkUserThroughProxy(second);

        // The stop action must clear running and make the service stop itself; the After method
        // still destroys the controller.
        hotspot.withIntent(new Intent(app, HotSpotService.class).setAction("HOTSPOT_STOP_SERVICE")).startCommand(0, 3);
        assertFalse(HotSpotService.running);
        assertTrue(shadowOf(hotspot.get()).isStoppedBySelf());
    }

    private static int freePort() throws IOException {
        // Binding port 0 makes the system choose a free port. Closing the probe then releases the
        // port so the service can bind it.
        try (ServerSocket probe = new ServerSocket(0)) {
            return probe.getLocalPort();
        }
    }

    private void checkUserThroughProxy(int port) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.httpAddress() + "/check_user?username=alice")
                .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"alice\""));
        }
    }

    @Test
    public void connectSavesTheUserOncePerChangeAndSendsLastSeenUntilDisconnect() throws InterruptedException {
        openApp();
        // The install id is the key this device's entries use in both the backend's token map and
        // its session map.
        String installId = AppHelpers.installId(app);
        activity.getAccountViewModel().updateUsername("alice");
        MessageEvent.MSG_STATE_CONNECTED.send(app, "");
        // Connecting as alice stores the name under CURRENT_USERNAME_SAVE_IN_SERVER in MMKV and
        // registers the install id with the backend, which records alice as this device's session.
        waitFor(() -> "alice".equals(MMKV.c().getString("CURRENT_USERNAME_SAVE_IN_SERVER", null)) && backend.tokens.containsKey(installId));
        assertEquals("alice", backend.sessions.get(installId));
        // The last-seen job starts on connect and stays active while connected.
        assertTrue(activity.getMainViewModel().updateLastSeenService.syncJob.isActive());

        MessageEvent.MSG_STATE_DISCONNECTED.send(app, "");
        // Disconnect must not only stop the job but clear the field to null, which is what the
        // wait checks.
        waitFor(() -> activity.getMainViewModel().updateLastSeenService.syncJob == null);
        // The sessions map is cleared and the same user connects again. After half a second it
        // must still be empty, so an unchanged name is not saved twice even though the last-seen
        // job restarted.
        backend.sessions.clear();
        MessageEvent.MSG_STATE_CONNECTED.send(app, "");
        waitFor(() -> activity.getMainViewModel().updateLastSeenService.syncJob != null);
        Thread.sleep(500);
        assertTrue(backend.sessions.isEmpty());

        // A different name counts as a change, so the next connect saves bob for this device.
        activity.getAccountViewModel().updateUsername("bob");
        MessageEvent.MSG_STATE_CONNECTED.send(app, "");
        waitFor(() -> "bob".equals(backend.sessions.get(installId)));
    }

    /** Starts the app, which stores the backend's configs, and chooses the SSH config. */
    private void openApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the stored config_v2 and a first status text must be present before a config is
        // selected.
        waitFor(() -> MMKV.c().getString("config_v2", null) != null && activity.getStatusViewModel().textResult.getValue() != null);
        activity.getVpnViewModel().setCurrentConfigId(1);
    }

    /** Runs the limiter as the VPN reports running, with the device's session saved for the user; returns once it stopped. */
    private LimiterAndroidService limitCheck(String username) {
        openApp();
        // The session is stored before the limiter starts, so its check finds this user for the
        // device.
        backend.sessions.put(AppHelpers.installId(app), username);
        LimiterAndroidService limiter = Robolectric.buildService(LimiterAndroidService.class).create().startCommand(0, 1).get();
        // The running-state broadcast triggers the check, and the method returns only after the
        // limiter has stopped itself, so callers inspect its final broadcasts.
        MessageEvent.MSG_STATE_RUNNING.send(app, "");
        waitFor(() -> shadowOf(limiter).isStoppedBySelf());
        return limiter;
    }

    private static Bundle action(String action) {
        // A payload with only the action key, the form the push actions in these tests take.
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        return bundle;
    }

    private static void push(Bundle bundle) {
        // Each push builds a fresh service instance and calls onMessageReceived directly on the
        // test thread.
        Robolectric.buildService(DtFirebaseMessagingService.class).create().get().onMessageReceived(new PushMessage(bundle));
    }

    private boolean sent(String action, MessageEvent event) {
        // Matches by action and by the key extra holding the event's ordinal. The default of -1
        // never equals an ordinal, so intents without the extra never match. Recorded broadcasts
        // are not consumed, so every broadcast since the test began counts.
        return shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> action.equals(intent.getAction()) && intent.getIntExtra("key", -1) == event.ordinal());
    }

    private boolean startedService(Class<?> type) {
        // Takes recorded starts off the queue until a match. Starts passed over are consumed, so a
        // later call sees only newer ones, and a false result leaves the queue empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
