/*
 * Exercises MainActivity under Robolectric: what it sets up at start, how it reacts to the
 * ConsumableEvent live data its view models post, and what it removes on destroy. Each test calls
 * start(), which builds and resumes the activity, waits until configs, texts and the app config
 * have loaded, and selects config 1. It then clears the recorded activities and services, so
 * assertions see only what the test itself triggers. Effects are read from Robolectric shadows:
 * started activities and services, sent broadcasts, toasts, logs and registered receivers.
 * Messages to the service are DT_ACTION_SERVICE broadcasts that carry a MessageEvent ordinal in
 * the "key" extra.
 */
package com.quatanix;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import appcore.AppInstance;
import app.config.AppResources;
import app.config2.ConsumableEvent;
import app.config2.DialogText;
import app.hotspot.StatusFragment;

import com.quatanix.presentation.ui.MainActivity;
import com.quatanix.presentation.ui.WebViewActivity;
import com.velrifen.service.DtVpnService;

import events.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /**
     * The controller is kept so a test can drive the later lifecycle steps of the same activity,
     * as the destroy check does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Test
    public void opensTheNativeHomeWithItsFragmentsReceiversAndMonthlyTokenWork() throws Exception {
        start();
        // The native home is in use: a server binding exists and no home web view was created.
        assertNotNull(activity.getServerBinding());
        assertNull(activity.getHomeWebView());
        // The binding's root must be the first child of the content view, which means the activity
        // installed it as its content.
        assertSame(activity.getServerBinding().root, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(StatusFragment.class.getSimpleName()));
        assertTrue(activity.getMmkv().getBoolean("INITIALIZED", false));
        // Both receivers must be registered while the activity is alive.
        assertTrue(hasReceiver("DT_ACTION_ACTIVITY"));
        assertTrue(hasReceiver("android.intent.action.AIRPLANE_MODE"));

        // getWorkInfosForUniqueWork returns a future, and get() blocks until WorkManager answers.
        // Exactly one enqueued entry with the same tag is expected.
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("MonthlyFcmTokenSyncWorker").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertTrue(work.get(0).getTags().contains("MonthlyFcmTokenSyncWorker"));

        // Tearing down through the same controller must unregister both receivers. A receiver left
        // registered would fail the check below.
        controller.pause().stop().destroy();
        assertTrue(!hasReceiver("DT_ACTION_ACTIVITY") && !hasReceiver("android.intent.action.AIRPLANE_MODE"));
    }

    @Test
    public void startAsksForConsentThenStartsTheServiceOrShowsWhatIsMissingAndStopBroadcasts() {
        start();
        // A non-null prepare result means consent is still needed. The activity launches that
        // intent for result and must not start the service yet.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN"));
        activity.getMainViewModel().startByUser.setValue(new ConsumableEvent<>(null));
        assertEquals("android.net.vpn.SETUP_VPN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(application()).peekNextStartedService());

        // With a null prepare result, consent is granted. The start is refused anyway because the
        // credentials are empty, and the username label is shown as a toast.
        ShadowVpnService.setPrepareResult(null);
        activity.getMainViewModel().startByUser.setValue(new ConsumableEvent<>(null));
        // The toast is shown only after the main looper runs its pending tasks.
        idle();
        assertEquals("Usuário", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(application()).peekNextStartedService());
        // The same message is also expected in crash_reports.txt under the files directory. It can
        // appear later, so the check polls with waitFor.
        File report = new File(AppInstance.getInstance().applicationContext.getFilesDir(), "crash_reports.txt");
        waitFor(() -> report.exists() && read(report).contains("Usuário"));

        activity.getAccountViewModel().updateUsername("user");
        activity.getAccountViewModel().updatePassword("secret");
        // With a username and password set, this third start passes the checks and starts
        // DtVpnService.
        activity.getMainViewModel().startByUser.setValue(new ConsumableEvent<>(null));
        Intent service = shadowOf(application()).getNextStartedService();
        assertEquals(DtVpnService.class.getName(), service.getComponent().getClassName());

        // Stopping does not stop the service directly; it broadcasts MSG_STATE_STOP to it.
        activity.getMainViewModel().stopByUser.setValue(new ConsumableEvent<>(null));
        assertTrue(sent(MessageEvent.MSG_STATE_STOP));
    }

    @Test
    public void toastsShowTheTranslatedTextOrGoToThePageWhenDisabled() {
        start();
        // The event carries a label key, and the toast shows that key's text from the loaded
        // labels.
        activity.getSettingsViewModel().appConfigLocal.setValue(new ConsumableEvent<>("LBL_CONFIG_UPDATED"));
        idle();
        assertEquals("Configurações atualizadas", ShadowToast.getTextOfLatestToast());
        activity.getStatusViewModel().currentServer.setValue(new ConsumableEvent<>("LBL_USERNAME"));
        idle();
        assertEquals("Usuário", ShadowToast.getTextOfLatestToast());
        // A string that is not a known key is shown as it is.
        activity.getVpnViewModel().errorLiveData.setValue(new ConsumableEvent<>("no such label"));
        idle();
        assertEquals("no such label", ShadowToast.getTextOfLatestToast());

        // With both toast flags false, success and error messages go to the page toast live data
        // instead of to system toasts.
        Map<String, Object> config = new HashMap<>();
        config.put("APP_ERROR_TOAST_ENABLED", false);
        config.put("APP_SUCCESS_TOAST_ENABLED", false);
        activity.getSettingsViewModel().appConfigState.setValue(new AppResources(config));
        // The toast count is taken now; an unchanged count after idle() proves that no toast was
        // shown.
        int shown = ShadowToast.shownToastCount();
        // textError posts a success page toast: LBL_APP_TEXT_UPDATED becomes "Textos atualizados".
        // appConfigRemote posts an error page toast.
        activity.getStatusViewModel().textError.setValue(new ConsumableEvent<>("LBL_APP_TEXT_UPDATED"));
        assertEquals("Textos atualizados", activity.getMainViewModel().pageSuccessToast.getValue().content);
        activity.getSettingsViewModel().appConfigRemote.setValue(new ConsumableEvent<>("LBL_PASSWORD"));
        assertEquals("Senha", activity.getMainViewModel().pageErrorToast.getValue().content);
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void limiterAndAuthenticationFailurePostTheirDialogTexts() {
        start();
        // limitExceeded posts a DialogText titled "LIMITER" to messages, with the label text as
        // its content.
        activity.getMainViewModel().limitExceeded.setValue(new ConsumableEvent<>(null));
        DialogText limiter = activity.getMainViewModel().messages.getValue().content;
        assertEquals("LIMITER", limiter.title);
        assertTrue(limiter.content.startsWith("Desculpe"));

        // The authentication failure dialog takes its title and text from string resources, not
        // from the loaded labels.
        activity.getMainViewModel().authenticationFailed.setValue(new ConsumableEvent<>(null));
        DialogText failed = activity.getMainViewModel().messages.getValue().content;
        assertEquals(activity.getString(R.string.lbl_authentication_failed), failed.title);
        assertEquals(activity.getString(R.string.lbl_authentication_failed_text), failed.content);
    }

    @Test
    public void updateBroadcastsReloadTheirData() {
        start();
        // Each update event must republish its matching value as a new object. configUpdate
        // reloads the current config, cdnUpdate the config list, appConfigUpdate the app config,
        // and appTextUpdate the texts.
        reloads(activity.getVpnViewModel().currentConfigLiveData, activity.getMainViewModel().configUpdate);
        reloads(activity.getVpnViewModel().configsLiveData, activity.getMainViewModel().cdnUpdate);
        reloads(activity.getSettingsViewModel().appConfigState, activity.getMainViewModel().appConfigUpdate);
        reloads(activity.getStatusViewModel().textResult, activity.getMainViewModel().appTextUpdate);
    }

    @Test
    public void systemScreenEventsOpenTheirScreens() {
        start();
        // Each settings event opens one screen. Battery optimisation is requested for the app's
        // own package URI, "package:com.quatanix".
        activity.getSettingsViewModel().appConfigStatus.setValue(new ConsumableEvent<>(null));
        Intent battery = nextActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:com.quatanix", battery.getDataString());

        // APN settings are opened with the extra that shows them as a sub-setting.
        activity.getSettingsViewModel().appConfigLoadingFlag.setValue(new ConsumableEvent<>(null));
        Intent apn = nextActivity();
        assertEquals(Settings.ACTION_APN_SETTINGS, apn.getAction());
        assertTrue(apn.getBooleanExtra(":settings:show_fragment_as_subsetting", false));

        activity.getSettingsViewModel().appConfigContent.setValue(new ConsumableEvent<>(null));
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextActivity().getAction());

        // This event opens a component by class name rather than by action.
        activity.getSettingsViewModel().appConfig.setValue(new ConsumableEvent<>(null));
        assertEquals("com.android.phone.settings.RadioInfo", nextActivity().getComponent().getClassName());

        // The event content becomes the "URL" extra of WebViewActivity.
        activity.getSettingsViewModel().globalSettings.setValue(new ConsumableEvent<>("https://example.org/"));
        Intent page = nextActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/", page.getStringExtra("URL"));

        // Without APP_WEB_VIEW in the app config, openWebView opens nothing. Once the key is set,
        // the same event opens WebViewActivity.
        activity.getMainViewModel().openWebView.setValue(new ConsumableEvent<>(null));
        assertNull(shadowOf(application()).peekNextStartedActivity());
        activity.getSettingsViewModel().appConfigState.setValue(new AppResources(Map.of("APP_WEB_VIEW", "https://example.org/app")));
        activity.getMainViewModel().openWebView.setValue(new ConsumableEvent<>(null));
        assertEquals(WebViewActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void airplaneRequestAsksForTheAssistantUnlessTheAppIsIt() {
        start();
        // While isCurrentAssistant is unset, an airplane mode request posts appConfigSaved.
        activity.getMainViewModel().airplaneModeRequest.setValue(new ConsumableEvent<>(true));
        assertNotNull(activity.getSettingsViewModel().appConfigSaved.getValue());

        // Cleared so the second case can show that nothing new is posted.
        activity.getSettingsViewModel().appConfigSaved.setValue(null);
        // When the app already is the assistant, the request is consumed and nothing is posted.
        activity.getMainViewModel().isCurrentAssistant.setValue(true);
        ConsumableEvent<Boolean> request = new ConsumableEvent<>(true);
        activity.getMainViewModel().airplaneModeRequest.setValue(request);
        assertTrue(request.consumed);
        assertNull(activity.getSettingsViewModel().appConfigSaved.getValue());
    }

    @Test
    public void configClickIsLoggedWithTheCurrentConfigAndRestartsAConnectedVpnOnce() {
        start();
        // The click must be consumed and logged under the FirebaseAnalytics tag with CONFIG_ID=1,
        // the config that start() selected.
        ConsumableEvent<String> click = new ConsumableEvent<>(null);
        activity.getVpnViewModel().configEventLiveData.setValue(click);
        assertTrue(click.consumed);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("CONFIG_CLICK") && log.msg.contains("CONFIG_ID=1")));

        activity.getAccountViewModel().updateUsername("user");
        activity.getAccountViewModel().updatePassword("secret");
        // Consent and credentials are in place, so the restart below can start the service.
        ShadowVpnService.setPrepareResult(null);
        activity.getMainViewModel().setConnectionState("CONNECTED");
        // Two clicks while connected must send exactly one stop broadcast; the second click does
        // not stop the service again.
        activity.getVpnViewModel().configEventLiveData.setValue(new ConsumableEvent<>(null));
        activity.getVpnViewModel().configEventLiveData.setValue(new ConsumableEvent<>(null));
        assertEquals(1, shadowOf(application()).getBroadcastIntents().stream().filter(intent -> "DT_ACTION_SERVICE".equals(intent.getAction())
                && intent.getIntExtra("key", -1) == MessageEvent.MSG_STATE_STOP.ordinal()).count());
        // Only the change to DISCONNECTED starts DtVpnService. The final peek shows that it is
        // started once, not once per click.
        activity.getMainViewModel().setConnectionState("DISCONNECTED");
        assertEquals(DtVpnService.class.getName(), shadowOf(application()).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(application()).peekNextStartedService());
    }

    /**
     * Builds and resumes the activity, then blocks until its data has loaded, so every test starts
     * from the same state.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The app config counts as loaded only when APP_SHOW_CONNECTION_MODE reads TRUE. Comparing
        // with == Boolean.TRUE also fails when the value is null.
        waitFor(() -> activity.getVpnViewModel().filteredConfigsLiveData.getValue() != null
                && !activity.getVpnViewModel().filteredConfigsLiveData.getValue().isEmpty()
                && activity.getStatusViewModel().textResult.getValue() != null
                && activity.getSettingsViewModel().appConfigState.getValue() != null
                && activity.getSettingsViewModel().appConfigState.getValue().getBoolean("APP_SHOW_CONNECTION_MODE", false).getValue() == Boolean.TRUE);
        // Config 1 becomes the current config, which later assertions such as CONFIG_ID=1 rely on.
        activity.getVpnViewModel().setCurrentConfigId(1);
        // Launches and service starts from startup are cleared so they cannot satisfy a later
        // assertion.
        shadowOf(application()).clearNextStartedActivities();
        shadowOf(application()).clearStartedServices();
    }

    /** Posts the update event and waits until the value is loaded again. */
    private static void reloads(MutableLiveData<?> value, MutableLiveData<ConsumableEvent<Object>> event) {
        Object before = value.getValue();
        event.setValue(new ConsumableEvent<>(null));
        // The check compares references, so a reload must publish a new non-null object; changing
        // the existing one would not count.
        waitFor(() -> value.getValue() != null && value.getValue() != before);
    }

    private static String read(File file) {
        try {
            // An IOException is rethrown as an AssertionError, so callers need no throws clause.
            return Files.readString(file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted toasts and observer work have
        // finished before a check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextActivity() {
        // Each call removes one intent from the queue, so consecutive calls return successive
        // launches; an empty queue fails the test.
        Intent intent = shadowOf(application()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static boolean hasReceiver(String action) {
        // Matches any registered receiver whose filter includes the action.
        return shadowOf(application()).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.intentFilter.hasAction(action));
    }

    private static boolean sent(MessageEvent event) {
        return shadowOf(application()).getBroadcastIntents().stream()
                .anyMatch(intent -> "DT_ACTION_SERVICE".equals(intent.getAction()) && intent.getIntExtra("key", -1) == event.ordinal());
    }
}
