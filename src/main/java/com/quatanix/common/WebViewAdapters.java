/*
 * Turns an HTML/JS string into a running page inside a WebView and gives that page native bridge
 * objects. configureWebView checks its arguments and hides the view when there is no script.
 * Otherwise it applies WebView settings and clients, registers every bridge under a fixed
 * JavaScript name, then writes the script to index.html in the app's files directory and loads
 * that file. Bridges come in two groups: ones wrapping the passed view models and ones built from
 * the view's Context. All registration finishes before loadUrl, because objects added with
 * addJavascriptInterface appear only in pages loaded afterwards.
 */
package com.quatanix.common;

import app.ui.AssetWebViewClient;
import ui.AppWebChromeClient;

import device.ActionBridge;
import device.AppVersionBridge;
import device.CloseAppBridge;
import device.DeviceIdBridge;
import device.DownloadBytesBridge;
import device.ExternalUrlBridge;
import device.HotSpotStartBridge;
import device.HotSpotStatusBridge;
import device.HotSpotStopBridge;
import device.NavigationBarBridge;
import device.NetworkDataBridge;
import device.NetworkUploadBytesBridge;
import device.NotificationBridge;
import device.StatusBarBridge;

import system.ApnBridge;
import system.AppConfigBridge;
import system.BatteryBridge;
import system.CleanAppBridge;
import system.NetworkActivityBridge;
import system.RadioInfoBridge;
import system.VoiceInputBridge;
import system.WebViewActivityBridge;

import app.js.SelectBridge;
import app.js.CategoriesBridge;
import app.js.CurrentItemBridge;
import js.ClearBridge;
import app.js.NameBridge;
import app.js.ValueBridge;
import app.js.ConfigVersionBridge;
import app.js.ItemCountBridge;
import app.js.TitleBridge;

import app.bridge.ActiveStatusBridge;
import bridge.AppUpdateBridge;
import bridge.CheckUserBridge;
import app.bridge.EnableStateBridge;
import app.bridge.EnabledStatusBridge;
import app.bridge.EntryListBridge;
import bridge.LoggerDialogBridge;
import bridge.MenuDialogBridge;
import bridge.NetworkNameBridge;
import bridge.PingResultBridge;
import app.bridge.RefreshBridge;
import app.bridge.TextStateBridge;
import bridge.VpnStartBridge;
import bridge.VpnStateBridge;
import bridge.VpnStopBridge;

import text.TranslateBridge;

import kotlin.collections.MapsKt;

import kotlin.Unit;
import kotlin.Pair;
import task.Outcome;

import app.config2.MainViewModel;
import app.config2.AccountViewModel;
import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;
import app.config2.ConfigViewModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppHelpers;

import errors.ErrorLogger;

import format.StringFormatter;

import runtime.Checks;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;

import toast.ToastUtils;

public final class WebViewAdapters {

    /**
     * Builds a javascript: URL whose code runs inside try/catch, so a thrown error is logged to
     * the page console instead of escaping; for example "f()" becomes "javascript:try { f() }
     * catch(e) { console.log(e) }". The script is inserted unchanged, so its braces and statements
     * must be complete.
     */
    public static String wrapScript(String script) {
        return StringFormatter.concat("javascript:try { ", script, " } catch(e) { console.log(e) }");
    }

    /**
     * Every parameter except script is checked non-null below. The script is the full page
     * content, not a URL. Calling this again on the same view reapplies settings, registers the
     * bridges again and overwrites index.html before reloading.
     */
    public static final void configureWebView(WebView view, String script, MainViewModel main, ConfigViewModel config,
                                              AppConfigViewModel app, TextViewModel text, AccountViewModel user) {
        Checks.checkParameterNotNull("view", view);
        Checks.checkParameterNotNull("main", main);
        Checks.checkParameterNotNull("config", config);
        Checks.checkParameterNotNull("app", app);
        Checks.checkParameterNotNull("text", text);
        Checks.checkParameterNotNull("user", user);

        // A null or empty script hides the view and returns before any setting, client or bridge
        // is applied, so a view hidden here stays unconfigured.
        if (script == null || script.length() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        // Set explicitly so that a view hidden by an earlier call with an empty script is shown
        // again.
        view.setVisibility(View.VISIBLE);
        
        WebSettings settings = view.getSettings();
        // JavaScript must be on for the page to call the bridges. File access stays on because the
        // page itself is loaded from a file URI, while access from file URLs to other files or
        // origins stays off.
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        // Cached resources are used whenever present, even if stale; the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A transparent background lets whatever is behind the WebView show through areas the page
        // does not paint.
        view.setBackgroundColor(Color.TRANSPARENT);

        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        View view2 = view;
        Context context = view2.getContext();
        Checks.checkValueNotNull("getContext(...)", context);
        // The client gets the context only through a SoftReference, so the client alone does not
        // keep the context alive.
        view.setWebViewClient(new AssetWebViewClient(new SoftReference(context)));

        // The chrome client needs an Activity. With any other context, such as an application
        // context, no chrome client is set here.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            view.setWebChromeClient(new AppWebChromeClient(new SoftReference(activity)));
        }

        // Bridges backed by the view models
        for (Map.Entry entry : MapsKt.mapOf(new Pair<>("DtSetConfig", new SelectBridge(config)),
            new Pair<>("DtGetConfigs", new CategoriesBridge(config)),
            new Pair<>("DtGetDefaultConfig", new CurrentItemBridge(config)),
            new Pair<>("DtExecuteVpnStop", new VpnStopBridge(main)),
            new Pair<>("DtExecuteDialogConfig", new ClearBridge(config)),
            new Pair<>("DtUsername", new NameBridge(user)),
            new Pair<>("DtPassword", new ValueBridge(user)),
            new Pair<>("DtGetLocalConfigVersion", new ConfigVersionBridge(config)),
            new Pair<>("DtCDNCount", new ItemCountBridge(config)),
            new Pair<>("DtUuid", new TitleBridge(user)),
            new Pair<>("DtGetLogs", new EntryListBridge(main)),
            new Pair<>("DtClearLogs", new bridge.ClearBridge(main)),
            new Pair<>("DtExecuteVpnStart", new VpnStartBridge(main)),
            new Pair<>("DtGetVpnState", new VpnStateBridge(main)),
            new Pair<>("DtStartAppUpdate", new AppUpdateBridge(main)),
            new Pair<>("DtStartCheckUser", new CheckUserBridge(main)),
            new Pair<>("DtShowLoggerDialog", new LoggerDialogBridge(main)),
            new Pair<>("DtGetLocalIP", new TextStateBridge(main)),
            new Pair<>("DtAirplaneActivate", new EnableStateBridge(main)),
            new Pair<>("DtAirplaneDeactivate", new RefreshBridge(main)),
            new Pair<>("DtAirplaneState", new ActiveStatusBridge(main)),
            new Pair<>("DtAppIsCurrentAssistant", new EnabledStatusBridge(main)),
            new Pair<>("DtShowMenuDialog", new MenuDialogBridge(main)),
            new Pair<>("DtGetNetworkName", new NetworkNameBridge(main)),
            new Pair<>("DtGetPingResult", new PingResultBridge(main)),
            new Pair<>("DtTranslateText", new TranslateBridge(text)),
            new Pair<>("DtCleanApp", new CleanAppBridge(app)),
            new Pair<>("DtGoToVoiceInputSettings", new VoiceInputBridge(app)),
            new Pair<>("DtGetAppConfig", new AppConfigBridge(app)),
            new Pair<>("DtIgnoreBatteryOptimizations", new BatteryBridge(app)),
            new Pair<>("DtStartApnActivity", new ApnBridge(app)),
            new Pair<>("DtStartNetworkActivity", new NetworkActivityBridge(app)),
            new Pair<>("DtStartWebViewActivity", new WebViewActivityBridge(app)),
            new Pair<>("DtStartRadioInfoActivity", new RadioInfoBridge(app))).entrySet()) {
            // Each map key becomes a global JavaScript object name; for example, the page reaches
            // VpnStateBridge, built on main, as DtGetVpnState. Two different classes named
            // ClearBridge are registered: the js one over config and the bridge one over main.
            String str = (String) entry.getKey();
            view.addJavascriptInterface(entry.getValue(), str);
        }
        // Bridges backed by the device context
        Context bridgeContext = view.getContext();
        // These bridges take the Context directly, and five of them take no constructor argument
        // at all.
        Checks.checkValueNotNull("getContext(...)", bridgeContext);
        for (Map.Entry entry2 : MapsKt.mapOf(new Pair<>("DtGetDeviceID", new DeviceIdBridge(bridgeContext)),
            new Pair<>("DtSendNotification", new NotificationBridge(bridgeContext)),
            new Pair<>("DtGetNetworkData", new NetworkDataBridge(bridgeContext)),
            new Pair<>("DtGetStatusBarHeight", new StatusBarBridge(bridgeContext)),
            new Pair<>("DtGetNavigationBarHeight", new NavigationBarBridge(bridgeContext)),
            new Pair<>("DtOpenExternalUrl", new ExternalUrlBridge(bridgeContext)),
            new Pair<>("DtStartHotSpotService", new HotSpotStartBridge(bridgeContext)),
            new Pair<>("DtStopHotSpotService", new HotSpotStopBridge(bridgeContext)),
            new Pair<>("DtGetStatusHotSpotService", new HotSpotStatusBridge()),
            new Pair<>("DtGetNetworkDownloadBytes", new DownloadBytesBridge()),
            new Pair<>("DtGetNetworkUploadBytes", new NetworkUploadBytesBridge()),
            new Pair<>("DtAppVersion", new AppVersionBridge(bridgeContext)),
            new Pair<>("DtActionHandler", new ActionBridge()),
            new Pair<>("DtCloseApp", new CloseAppBridge())).entrySet()) {
            String str = (String) entry2.getKey();
            view.addJavascriptInterface(entry2.getValue(), str);
        }
        Context context2 = view2.getContext();
        // The file name is fixed, so each call overwrites the previous index.html, and every
        // WebView configured this way shares that one file.
        File file = new File(context2.getFilesDir(), "index.html");
        Object result;
        try {
            // Writing and loading share one try block, so a failed write skips the load. Any
            // Throwable is turned into a failure result by ErrorLogger.capture instead of being
            // thrown.
            AppHelpers.writeText(file, script);
            view.loadUrl(Uri.fromFile(file).toString());
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ErrorLogger.capture(e);
        }
        // exceptionOrNull gives null when result is Unit, meaning both steps succeeded. Otherwise
        // a toast shows the error message, which reads "null" when the exception has no message.
        Throwable error = Outcome.exceptionOrNull(result);
        if (error != null) {
            ToastUtils.show(context2, "N\u00e3o foi poss\u00edvel carregar o layout webview - " + error.getMessage());
        }
    }
}
