/*
 * Robolectric tests of MainActivity's WebView home page and the JavaScript bridges it exposes.
 * start() switches on the WebView system feature and builds the activity. It then waits until the
 * page is loaded and the view models hold status text and a non-empty config list, selects config
 * 1 and clears started services. Page-to-app calls go through call(), which invokes a bridge's
 * annotated method reflectively. App-to-page events are checked against the shadow WebView's last
 * evaluated script, built by script(). idle() drains the main looper after each step, so LiveData
 * observers and posted work run before any assertion reads their effects.
 */
package com.quatanix;

import android.app.ActivityClient;
import android.app.IActivityClientController;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.service.voice.VoiceInteractionServiceInfo;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.config.AppResources;
import app.config2.ConsumableEvent;
import app.config2.DialogText;

import com.hotspot.service.HotSpotService;
import com.quatanix.framework.service.AssistantService;
import com.quatanix.framework.service.AssistantSessionService;
import com.quatanix.presentation.ui.MainActivity;
import com.quatanix.presentation.ui.WebViewActivity;

import events.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.Map;

import theme.ThemeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewHomeTest extends AppTestBase {
    /**
     * The page contains no quotes or backslashes, so it can be spliced into the JSON string below
     * unescaped and still be read back byte for byte.
     */
    private static final String PAGE = "<html><body><script>DtGetVpnState.execute()</script></body></html>";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView webView;

    @Before
    public void webViewLayout() throws IOException {
        // The WebView layout is enabled with PAGE as its content, and the button radius is 12,
        // which a later test reads back through DtGetAppConfig.
        write("1/app_config.json", "{\"APP_LAYOUT_WEBVIEW_ENABLED\": true, \"APP_ERROR_TOAST_ENABLED\": false,"
                + " \"APP_LAYOUT_WEBVIEW\": \"" + PAGE + "\", \"APP_BUTTON_RADIUS\": 12}");
    }

    @Test
    public void thePageFromTheAppConfigIsWrittenToIndexHtmlAndLoaded() throws IOException {
        start();
        File index = new File(activity.getFilesDir(), "index.html");
        assertEquals(PAGE, Files.readString(index.toPath()));
        assertEquals("file://" + index.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The home WebView's root replaces the normal layout as the first child of the content
        // view.
        assertEquals(activity.getHomeWebView().root, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // A config that keeps the layout enabled but has an empty page hides the WebView (GONE)
        // instead of loading nothing.
        activity.getSettingsViewModel().appConfigState.setValue(new AppResources(Map.of("APP_LAYOUT_WEBVIEW_ENABLED", true, "APP_LAYOUT_WEBVIEW", "")));
        idle();
        assertEquals(View.GONE, activity.getHomeWebView().webView.getVisibility());
    }

    @Test
    public void withoutAWebViewTheNativeHomeOpens() {
        // The activity is built directly, skipping start(), so FEATURE_WEBVIEW is not switched on
        // for this run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The wait covers both the config arriving and its APP_LAYOUT_WEBVIEW entry, so the null
        // home WebView below reflects the decision and not a not-yet-loaded state.
        waitFor(() -> activity.getSettingsViewModel().appConfigState.getValue() != null
                && activity.getSettingsViewModel().appConfigState.getValue().find("APP_LAYOUT_WEBVIEW") != null);
        assertNull(activity.getHomeWebView());
        assertNotNull(activity.getServerBinding());
    }

    @Test
    public void appEventsReachThePageAsJavaScriptCalls() {
        start();
        // Only the last evaluated script is compared, so each event needs its own idle() and
        // assertion before the next one replaces it.
        activity.getMainViewModel().setConnectionState("CONNECTED");
        idle();
        assertEquals(script("DtVpnStateEvent('CONNECTED')"), shadowOf(webView).getLastEvaluatedJavascript());

        activity.getStatusViewModel().currentServer.setValue(new ConsumableEvent<>("LBL_PASSWORD"));
        idle();
        // A currentServer event with the key LBL_PASSWORD reaches the page as an error toast with
        // the translated text "Senha", the same translation DtTranslateText gives.
        assertEquals(script("DtErrorToastEvent('Senha')"), shadowOf(webView).getLastEvaluatedJavascript());

        activity.getMainViewModel().messages.setValue(new ConsumableEvent<>(new DialogText("Aviso", "Sem \"rede\"")));
        idle();
        // Traced: the content Sem "rede" is JSON-encoded as Sem \"rede\", then each backslash is
        // escaped again for the single-quoted JS argument, giving Sem \\"rede\\". The keys come
        // out as content, then title.
        assertEquals(script("DtMessageErrorEvent('{\"content\": \"Sem \\\\\"rede\\\\\"\", \"title\": \"Aviso\"}')"), shadowOf(webView).getLastEvaluatedJavascript());

        activity.getVpnViewModel().configResetLiveData.setValue(new ConsumableEvent<>(null));
        idle();
        // A reset event with null content becomes a call with no argument.
        assertEquals(script("DtNewDefaultConfigEvent()"), shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void configAndCredentialBridgesReadAndChangeTheViewModels() throws Exception {
        start();
        assertTrue(((String) call("DtGetConfigs", "execute")).contains("\"SSH Direct\""));
        assertTrue(((String) call("DtGetDefaultConfig", "execute")).contains("\"SSH Direct\""));
        assertEquals("1", call("DtGetLocalConfigVersion", "execute"));
        assertTrue((Integer) call("DtCDNCount", "execute") > 0);
        // start() selected config id 1, so moving to id 2 shows the bridge changed the current
        // config ("SSL Direct").
        call("DtSetConfig", "execute", 2);
        idle();
        assertEquals("SSL Direct", activity.getVpnViewModel().currentConfigLiveData.getValue().getName());
        call("DtExecuteDialogConfig", "execute");
        idle();
        assertNotNull(activity.getVpnViewModel().showDialogEvent.getValue());

        call("DtUsername", "set", "an a");
        call("DtPassword", "set", "pass word");
        call("DtUuid", "set", "u u");
        idle();
        // The setters drop spaces: "an a" is stored as "ana", "pass word" as "password" and "u u"
        // as "uu".
        assertEquals("ana", call("DtUsername", "get"));
        assertEquals("password", call("DtPassword", "get"));
        assertEquals("uu", call("DtUuid", "get"));
    }

    @Test
    public void vpnLogAndDialogBridgesActThroughTheActivity() throws Exception {
        start();
        assertEquals("DISCONNECTED", call("DtGetVpnState", "execute"));
        activity.getAccountViewModel().updateUsername("user");
        activity.getAccountViewModel().updatePassword("secret");
        // A null prepare result means VpnService.prepare needs no user consent, so the start
        // request goes straight to the VPN service.
        ShadowVpnService.setPrepareResult(null);
        call("DtExecuteVpnStart", "execute");
        idle();
        // start() cleared the started services, so the next one is the one DtExecuteVpnStart
        // started.
        assertEquals("com.velrifen.service.DtVpnService", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        call("DtExecuteVpnStop", "execute");
        idle();
        // Stopping is a broadcast on DT_ACTION_SERVICE whose "key" extra is the ordinal of
        // MSG_STATE_STOP, not a stopService call.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(intent ->
                "DT_ACTION_SERVICE".equals(intent.getAction()) && intent.getIntExtra("key", -1) == MessageEvent.MSG_STATE_STOP.ordinal()));

        ThemeManager.clear();
        // With ThemeManager cleared, DtGetLogs returns an empty JSON array.
        assertEquals("[]", call("DtGetLogs", "execute"));

        call("DtShowLoggerDialog", "execute");
        call("DtShowMenuDialog", "execute");
        call("DtStartCheckUser", "execute");
        call("DtAirplaneActivate", "execute");
        call("DtCleanApp", "execute");
        call("DtGoToVoiceInputSettings", "execute");
        // Each of these bridges only posts an event, so one idle() delivers all six before the
        // checks.
        idle();
        assertNotNull(activity.getMainViewModel().showLoggerDialog.getValue());
        assertNotNull(activity.getMainViewModel().showMenuDialog.getValue());
        assertNotNull(activity.getMainViewModel().checkUser.getValue());
        assertEquals(Boolean.TRUE, activity.getMainViewModel().airplaneModeRequest.getValue().content);
        assertNotNull(activity.getSettingsViewModel().clearDialogEvent.getValue());
        assertNotNull(activity.getSettingsViewModel().appConfigChanged.getValue());
        call("DtAirplaneDeactivate", "execute");
        idle();
        assertEquals(Boolean.FALSE, activity.getMainViewModel().airplaneModeRequest.getValue().content);
        activity.getMainViewModel().airplaneMode.setValue(true);
        // DtAirplaneState reads the airplaneMode LiveData directly; a main-thread setValue needs
        // no idle().
        assertEquals(true, call("DtAirplaneState", "execute"));
        // No assistant is configured in this test, so airplane requests go to the view model
        // instead of an assist session.
        assertEquals(false, call("DtAppIsCurrentAssistant", "execute"));
    }

    @Test
    public void systemScreenAndAppConfigBridgesOpenScreensAndAnswer() throws Exception {
        start();
        // Activities started during setup are dropped, so nextActivity() sees only the ones each
        // bridge starts, in order.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        call("DtIgnoreBatteryOptimizations", "execute");
        idle();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextActivity().getAction());
        call("DtStartApnActivity", "execute");
        idle();
        assertEquals(Settings.ACTION_APN_SETTINGS, nextActivity().getAction());
        call("DtStartNetworkActivity", "execute");
        idle();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextActivity().getAction());
        call("DtStartRadioInfoActivity", "execute");
        idle();
        assertEquals("com.android.phone.settings.RadioInfo", nextActivity().getComponent().getClassName());
        call("DtStartWebViewActivity", "execute", "https://example.org/");
        idle();
        Intent page = nextActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/", page.getStringExtra("URL"));
        call("DtOpenExternalUrl", "execute", "https://example.org/x");
        // The external URL is carried as the intent's data, and the activity is already started
        // when the call returns, so no idle() comes first.
        assertEquals("https://example.org/x", nextActivity().getDataString());

        assertEquals("true", call("DtGetAppConfig", "execute", "APP_LAYOUT_WEBVIEW_ENABLED"));
        // The radius is parsed as a number, so the check holds whether the config renders 12 as
        // "12" or "12.0".
        assertEquals(12, Double.parseDouble((String) call("DtGetAppConfig", "execute", "APP_BUTTON_RADIUS")), 0);
        assertNull(call("DtGetAppConfig", "execute", "NO_SUCH_ENTRY"));
        assertEquals("Senha", call("DtTranslateText", "execute", "LBL_PASSWORD"));
        // A key with no translation comes back unchanged.
        assertEquals("LBL_UNKNOWN", call("DtTranslateText", "execute", "LBL_UNKNOWN"));
    }

    @Test
    public void deviceBridgesAnswerAndStartTheHotspot() throws Exception {
        start();
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName, call("DtAppVersion", "execute"));
        assertFalse(((String) call("DtGetDeviceID", "execute")).isEmpty());
        assertTrue(((String) call("DtGetNetworkData", "execute")).contains("\"connected\""));
        assertFalse((Boolean) call("DtGetStatusHotSpotService", "execute"));
        // The port travels in the PROXY_SERVER_PORT_KEY extra; both hotspot calls start their
        // service synchronously, so no idle() is needed.
        call("DtStartHotSpotService", "execute", 5578);
        Intent hotspot = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HotSpotService.class.getName(), hotspot.getComponent().getClassName());
        assertEquals(5578, hotspot.getIntExtra("PROXY_SERVER_PORT_KEY", 0));
        call("DtStopHotSpotService", "execute");
        // Stopping the hotspot is another startService with the action HOTSPOT_STOP_SERVICE.
        assertEquals("HOTSPOT_STOP_SERVICE", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // A null last argument still posts exactly one notification.
        call("DtSendNotification", "execute", "Oi", "Mensagem", null);
        assertEquals(1, shadowOf(activity.getSystemService(android.app.NotificationManager.class)).size());
    }

    @Test
    public void backWalksTheWebViewHistoryBeforeLeaving() {
        start();
        ShadowWebView page = shadowOf(webView);
        page.setCanGoBack(true);
        activity.onBackPressed();
        // While the page has history, back calls goBack once and keeps the activity; without
        // history back finishes it.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Starts the app on a device with a WebView and waits until the page from the backend's app config loaded. */
    @Test
    public void asTheChosenAssistantTheAirplaneBridgesSwitchAirplaneModeThroughTheAppsSession() throws Exception {
        ComponentName assistant = new ComponentName(RuntimeEnvironment.getApplication(), AssistantService.class);
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // A null parse error means AssistantService's manifest metadata is a valid voice
        // interaction service, so naming it in the "assistant" setting is meaningful.
        assertNull(new VoiceInteractionServiceInfo(packages, packages.getServiceInfo(assistant, PackageManager.GET_META_DATA)).getParseError());
        // The setting is written before start() so the activity sees the app as current assistant,
        // which the wait below confirms.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "assistant", assistant.flattenToString());
        start();
        waitFor(() -> Boolean.TRUE.equals(activity.getMainViewModel().isCurrentAssistant.getValue()));
        List<Bundle> shown = new ArrayList<>();
        // ActivityClient's controller is replaced with a proxy that records the Bundle (second
        // argument) of each showAssistFromActivity call. The finally block puts the original back,
        // so later code talks to the real controller.
        IActivityClientController system = ActivityClient.setActivityClientController((IActivityClientController) Proxy.newProxyInstance(
                IActivityClientController.class.getClassLoader(), new Class<?>[]{IActivityClientController.class},
                (proxy, method, args) -> method.getName().equals("showAssistFromActivity") && shown.add((Bundle) args[1])));
        try {
            call("DtAirplaneActivate", "execute");
            idle();
            call("DtAirplaneDeactivate", "execute");
            idle();
        } finally {
            ActivityClient.setActivityClientController(system);
        }
        // Each airplane call must go out as one assist request, two in total, instead of a view
        // model event.
        assertEquals(2, shown.size());
        AssistantSessionService sessions = Robolectric.buildService(AssistantSessionService.class).create().get();
        for (int index = 0; index < 2; index++) {
            // Each recorded bundle is replayed into a fresh session from AssistantSessionService,
            // as the system would on show.
            VoiceInteractionSession session = sessions.onNewSession(shown.get(index));
            shadowOf(session).create();
            session.show(shown.get(index), 0);
            Intent voice = shadowOf(session).getLastVoiceActivityIntent();
            assertEquals(Settings.ACTION_VOICE_CONTROL_AIRPLANE_MODE, voice.getAction());
            // The default is the opposite of the expected value, so a missing extra fails. The
            // first request (activate) must carry true, the second false.
            assertEquals(index == 0, voice.getBooleanExtra(Settings.EXTRA_AIRPLANE_MODE_ENABLED, index != 0));
            assertTrue(shadowOf(session).isFinishing());
        }
    }

    /**
     * Every test that uses call() or webView must run this first, because it assigns controller,
     * activity and webView.
     */
    private void start() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.getHomeWebView() != null && shadowOf(activity.getHomeWebView().webView).getLastLoadedUrl() != null
                && activity.getStatusViewModel().textResult.getValue() != null
                && activity.getVpnViewModel().filteredConfigsLiveData.getValue() != null
                && !activity.getVpnViewModel().filteredConfigsLiveData.getValue().isEmpty());
        // Config 1 is the known starting point that the DtSetConfig check measures its change
        // against.
        activity.getVpnViewModel().setCurrentConfigId(1);
        idle();
        // Clearing here keeps services started during setup out of the later getNextStartedService
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        webView = activity.getHomeWebView().webView;
    }

    /** Calls a bridge's @JavascriptInterface method as the page would. */
    private Object call(String bridge, String method, Object... args) throws Exception {
        // A missing bridge fails with the bridge name as the assertion message.
        Object target = shadowOf(webView).getJavascriptInterface(bridge);
        assertNotNull(bridge, target);
        // getMethods lists only public methods, inherited ones included. The first annotated
        // method with the right name is used, whatever its parameters, so overloads are not told
        // apart.
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                return candidate.invoke(target, args);
            }
        }
        // Reached when no annotated method of that name exists; the message names the bridge and
        // method.
        throw new AssertionError(bridge + "." + method);
    }

    private static String script(String call) {
        // The activity wraps every event in this try/catch form, so expected scripts must match it
        // exactly.
        return "javascript:try { " + call + " } catch(e) { console.log(e) }";
    }

    private static Intent nextActivity() {
        // The started activity is consumed from the queue; an empty queue fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
