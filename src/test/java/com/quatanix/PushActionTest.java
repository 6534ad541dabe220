/*
 * Runs push actions through ActionHandler with the AppController from the global container. Each
 * test checks that an action stores the fetched data and its version in the local repository,
 * broadcasts the matching MessageEvent to the activity, and that the screens reload. Setup builds
 * the activity and then writes versions.json. Each test writes the data file it needs under "1/"
 * before running the action. run() blocks on the suspending handler.run, but screen reloads are
 * still awaited with waitFor.
 */
package com.quatanix;

import android.content.Intent;

import app.config.Config;
import app.config2.ConfigViewModel;
import app.control.ActionHandler;
import app.control.AppController;

import com.quatanix.presentation.ui.MainActivity;

import events.MessageEvent;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import runtime.Container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data actions of a push message, through the container's AppController as the messaging service runs them. */
public class PushActionTest extends AppTestBase {
    private MainActivity activity;
    private AppController controller;

    @Before
    public void startApp() throws Exception {
        // A refresh within the last five minutes: the resume leaves the stores to the pushes.
        com.tencent.mmkv.MMKV.c().putLong("lastTime", System.currentTimeMillis());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests read repositories from this same AppController afterwards, so what they check
        // is what the action stored.
        controller = (AppController) Container.global.l.b.a(null, d5.p_2.a(AppController.class), null);
        // The expected stored versions come from this file: config "7", app_config "8" and text
        // "9".
        write("1/versions.json", "{\"config\": \"7\", \"app_config\": \"8\", \"text\": \"9\"}");
    }

    @Test
    public void configUpdateStoresConfigsAndVersionAndReloadsTheList() throws Exception {
        write("1/configs.json", "[{\"id\": 5, \"category_id\": 1, \"name\": \"Pushed\", \"mode\": \"SSH_DIRECT\","
                + " \"auth\": {}, \"server\": {\"host\": \"127.0.0.1\", \"port\": 22}}]");
        // The list must end up with only "Pushed", so the pushed configs replace the seeded ones
        // rather than being added to them.
        push("CONFIG_UPDATE", MessageEvent.MSG_CONFIG_UPDATE);
        assertEquals("7", controller.getLocalConfigRepository().getVersion());
        ConfigViewModel configs = activity.getVpnViewModel();
        waitFor(() -> names(configs.filteredConfigsLiveData.getValue()).equals(List.of("Pushed")));
    }

    @Test
    public void categoryUpdateStoresCategoriesWithTheConfigOfItsVersion() throws Exception {
        write("1/categories.json", "[{\"id\": 4, \"name\": \"Pushed\", \"sorter\": 1}]");
        write("1/configs.json", "[{\"id\": 5, \"category_id\": 4, \"name\": \"New\", \"mode\": \"SSH_DIRECT\","
                + " \"auth\": {}, \"server\": {\"host\": \"127.0.0.1\", \"port\": 22}}]");
        // The lower-case "category_update" also broadcasts MSG_CONFIG_UPDATE. It stores categories
        // and configs together under the config version "7".
        push("category_update", MessageEvent.MSG_CONFIG_UPDATE);
        assertEquals("7", controller.getLocalConfigRepository().getVersion());
        ConfigViewModel configs = activity.getVpnViewModel();
        waitFor(() -> names(configs.filteredConfigsLiveData.getValue()).equals(List.of("New")));
        waitFor(() -> configs.categoriesLiveData.getValue() != null && configs.categoriesLiveData.getValue()
                .stream().map(app.config.Category::getName).toList().equals(List.of("Pushed")));
    }

    @Test
    public void cdnUpdateStoresCdnsAndReloadsTheList() throws Exception {
        write("1/cdns.json", "[{\"id\": 7, \"name\": \"Pushed CDN\", \"host\": \"cdn.example.com\", \"port\": 80}]");
        push("CDN_UPDATE", MessageEvent.MSG_CDN_UPDATE);
        // The stored CDN is read back through the repository before the screen list is checked.
        assertEquals("cdn.example.com", controller.getLocalCDNRepository().loadCdns().get(0).getHost());
        ConfigViewModel configs = activity.getVpnViewModel();
        waitFor(() -> names(configs.configsLiveData.getValue()).equals(List.of("Pushed CDN")));
    }

    @Test
    public void appConfigUpdateStoresConfigAndVersionAndReloadsIt() throws Exception {
        write("1/app_config.json", "{\"APP_MESSAGE\": \"pushed\"}");
        push("APP_CONFIG_UPDATE", MessageEvent.MSG_APP_CONFIG_UPDATE);
        // The app config takes its version from the app_config entry, "8".
        assertEquals("8", controller.getLocalAppConfigRepository().getVersion());
        waitFor(() -> activity.getSettingsViewModel().appConfigState.getValue() != null && "pushed".equals(
                activity.getSettingsViewModel().appConfigState.getValue().get("APP_MESSAGE", null).getValue()));
    }

    @Test
    public void appTextUpdateStoresTextsAndVersionAndReloadsThem() throws Exception {
        write("1/texts.json", "[{\"key\": \"LBL_BTN_START\", \"text\": \"GO\"}]");
        push("APP_TEXT_UPDATE", MessageEvent.MSG_APP_TEXT_UPDATE);
        // Texts take their version from the text entry, "9".
        assertEquals("9", controller.getLocalTextRepository().getVersion());
        waitFor(() -> activity.getStatusViewModel().textResult.getValue() != null && "GO".equals(
                activity.getStatusViewModel().textResult.getValue().getLabel("LBL_BTN_START", "?").getText()));
    }

    @Test
    public void failedFetchKeepsTheStoreAndSendsNothing() throws Exception {
        // Without configs.json the fetch fails. The stored configs and version snapshotted below
        // must stay unchanged after the run.
        new java.io.File(data, "1/configs.json").delete();
        String stored = controller.getLocalConfigRepository().getStore().get("config_v2");
        String version = controller.getLocalConfigRepository().getVersion();
        // run is used instead of push, because push would fail when no broadcast is found.
        run("CONFIG_UPDATE");
        assertEquals(stored, controller.getLocalConfigRepository().getStore().get("config_v2"));
        assertEquals(version, controller.getLocalConfigRepository().getVersion());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(intent -> "DT_ACTION_ACTIVITY".equals(intent.getAction())
                        && intent.getIntExtra("key", -1) == MessageEvent.MSG_CONFIG_UPDATE.ordinal()));
    }

    /** Runs the action and checks that it broadcast its message to the screens. */
    private void push(String action, MessageEvent message) throws InterruptedException {
        run(action);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "DT_ACTION_ACTIVITY".equals(intent.getAction())
                        && intent.getIntExtra("key", -1) == message.ordinal())
                .findFirst().orElseThrow(() -> new AssertionError("no " + message));
        // The broadcast must be addressed to the app's own package.
        assertEquals(activity.getPackageName(), sent.getPackage());
    }

    private void run(String action) throws InterruptedException {
        ActionHandler handler = new ActionHandler(controller, action);
        // handler.run is a suspend function, and the lambda hands it the continuation that
        // runBlocking provides. runBlocking can throw InterruptedException, which is why callers
        // declare it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> handler.run(continuation));
    }

    private static List<String> names(List<?> configs) {
        // A null list gives an empty list, so waitFor keeps polling instead of throwing. The
        // elements are cast to Config, including the CDN entries of configsLiveData.
        return configs == null ? List.of() : configs.stream().map(config -> ((Config) config).getName()).toList();
    }
}
