/*
 * Robolectric tests of how MainActivity's data refresh stores and publishes configs, categories,
 * CDNs, texts and app config from the sample backend data. Each test first starts the activity and
 * waits for its first resume refresh to finish. It then edits the backend's files and either
 * resumes the activity again or runs the text, app-config and config updaters directly with
 * runBlocking. The assertions read both the view models' LiveData events and the local
 * repositories, to show whether a refresh stored or announced something or left the stored data as
 * it was.
 */
package com.quatanix;

import app.config.Category;
import app.config.Config;
import app.config.LabelMap;
import app.config2.AppConfigUpdater;
import app.config2.AppConfigViewModel;
import app.config2.ConfigRefresher;
import app.config2.ConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.TextUpdater;
import app.config2.TextViewModel;

import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataRefreshTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app; its first resume refreshes everything from the stand-in's sample data. */
    private void startAndRefresh() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The refresh counts as done only when all of these are published: the text and app-config
        // update events, the config message and a non-empty config list. Waiting on fewer would
        // let a test read half-refreshed data.
        waitFor(() -> activity.getStatusViewModel().textError.getValue() != null
                && activity.getSettingsViewModel().appConfigLocal.getValue() != null
                && activity.getVpnViewModel().messageLiveData.getValue() != null
                && activity.getVpnViewModel().configsLiveData.getValue() != null
                && !activity.getVpnViewModel().configsLiveData.getValue().isEmpty());
    }

    @Test
    public void resumeRefreshesAndShowsChangedData() {
        startAndRefresh();
        // The first refresh records its time under lastTime, which the later tests set by hand to
        // allow or block a refresh on resume.
        assertTrue(MMKV.c().getLong("lastTime", 0) > 0);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(activity.getString(2131689543)));
        ConfigViewModel configs = activity.getVpnViewModel();
        assertEquals("LBL_CONFIG_UPDATED", configs.messageLiveData.getValue().content);
        // After the refresh, filteredConfigsLiveData holds the two direct configs, while
        // configsLiveData holds the entries named CDN A and CDN B.
        assertEquals(List.of("SSH Direct", "SSL Direct"), names(configs.filteredConfigsLiveData.getValue()));
        assertEquals(List.of("SSH", "SSL"), configs.categoriesLiveData.getValue().stream()
                .map(Category::getName).collect(Collectors.toList()));
        assertEquals(List.of("CDN A", "CDN B"), names(configs.configsLiveData.getValue()));
        assertEquals("CONECTAR", activity.getStatusViewModel().textResult.getValue()
                .getLabel("LBL_BTN_START", "?").getText());
        assertEquals("LBL_APP_TEXT_UPDATED", activity.getStatusViewModel().textError.getValue().content);
        assertEquals("LBL_APP_CONFIG_UPDATED", activity.getSettingsViewModel().appConfigLocal.getValue().content);
        // The APP_MESSAGE value is waited for rather than read at once, unlike the appConfigLocal
        // event above.
        waitFor(() -> "Bem-vindo!".equals(activity.getSettingsViewModel().appConfigState.getValue()
                .get("APP_MESSAGE", null).getValue()));
    }

    @Test
    public void resumeWithinFiveMinutesDoesNotRefresh() {
        startAndRefresh();
        // 200 000 ms puts the last refresh 3 min 20 s back, inside the five minutes in the test's
        // name, so the resume must leave lastTime as set.
        long last = System.currentTimeMillis() - 200_000;
        MMKV.c().putLong("lastTime", last);
        controller.pause().resume();
        waitFor(() -> true);
        assertEquals(last, MMKV.c().getLong("lastTime", 0));
    }

    @Test
    public void unchangedVersionsFetchNothing() throws Exception {
        startAndRefresh();
        // New files are written but versions.json stays as it was, so each updater sees an
        // unchanged version and the old configs, labels and app message remain.
        write("1/configs.json", "[{\"id\": 9, \"category_id\": 1, \"name\": \"New\", \"auth\": {}, \"server\": {}}]");
        write("1/texts.json", "[{\"key\": \"LBL_BTN_START\", \"text\": \"NEW\"}]");
        write("1/app_config.json", "{\"APP_MESSAGE\": \"new\"}");
        Object configEvent = activity.getVpnViewModel().messageLiveData.getValue();
        refreshAll();
        // The config message is still the one captured before the refresh, so no new update was
        // announced.
        assertEquals(configEvent, activity.getVpnViewModel().messageLiveData.getValue());
        assertEquals(List.of("SSH Direct", "SSL Direct"), names(activity.getVpnViewModel()
                .getLocalConfigRepository().getConfigs()));
        assertEquals("CONECTAR", labels().getLabel("LBL_BTN_START", "?").getText());
        assertEquals("Bem-vindo!", activity.getSettingsViewModel().localAppConfigRepository.getAppConfig()
                .get("APP_MESSAGE", null).getValue());
    }

    @Test
    public void emptyListsKeepTheStoredData() throws Exception {
        startAndRefresh();
        // Every version is raised to 2 while the lists come back empty. The assertions show that
        // empty lists neither replace the stored data nor move the stored versions past 1.
        write("1/versions.json", "{\"config\": \"2\", \"app_config\": \"2\", \"text\": \"2\"}");
        write("1/configs.json", "[]");
        write("1/texts.json", "[]");
        write("1/cdns.json", "[]");
        refreshAll();
        // The CDN refresh is run on its own, because refreshAll covers only the three versioned
        // refreshes.
        run((scope, continuation) -> new app.config2.CdnRefresher(activity.getVpnViewModel(), "1")
                .refresh(continuation));
        assertEquals(2, activity.getVpnViewModel().getLocalConfigRepository().getConfigs().size());
        assertEquals("1", activity.getVpnViewModel().getLocalConfigRepository().getVersion());
        assertEquals("CONECTAR", labels().getLabel("LBL_BTN_START", "?").getText());
        assertEquals("1", activity.getStatusViewModel().localTextRepository.getVersion());
        assertEquals(2, activity.getVpnViewModel().getLocalCdnRepository().loadCdns().size());
        String categories = activity.getVpnViewModel().getLocalCategoryRepository().getStore().get("categories");
        // An empty category list alongside a non-empty config list still keeps the stored
        // categories and leaves the config version at 1.
        write("1/categories.json", "[]");
        write("1/configs.json", "[{\"id\": 9, \"category_id\": 1, \"name\": \"New\", \"mode\": \"SSH_DIRECT\"}]");
        refreshAll();
        assertEquals(categories, activity.getVpnViewModel().getLocalCategoryRepository().getStore().get("categories"));
        assertEquals("1", activity.getVpnViewModel().getLocalConfigRepository().getVersion());
    }

    @Test
    public void appConfigFailureGoesToAppConfigRemote() throws Exception {
        startAndRefresh();
        write("1/versions.json", "{\"config\": \"1\", \"app_config\": \"2\", \"text\": \"1\"}");
        // An empty app_config.json under a raised app_config version makes the update fail. Its
        // message goes to appConfigRemote, and the stored version and APP_MESSAGE stay.
        write("1/app_config.json", "");
        AppConfigViewModel settings = activity.getSettingsViewModel();
        run((scope, continuation) -> new AppConfigUpdater(settings, "1").update(continuation));
        assertEquals("App configuration list must not be empty.", settings.appConfigRemote.getValue().content);
        assertEquals("1", settings.localAppConfigRepository.getVersion());
        assertEquals("Bem-vindo!", settings.localAppConfigRepository.getAppConfig().get("APP_MESSAGE", null).getValue());
    }

    @Test
    public void failedVersionChecksAreReportedWithoutStoppingTheApp() throws Exception {
        startAndRefresh();
        // Deleting versions.json makes the version check fail, and a lastTime of 0 puts the last
        // refresh far enough back for the resume to start a new one.
        new java.io.File(data, "1/versions.json").delete();
        AppConfigViewModel settings = activity.getSettingsViewModel();
        MMKV.c().putLong("lastTime", 0);
        controller.pause().resume();
        waitFor(() -> settings.appConfigRemote.getValue() != null);
        // The failure reaches appConfigRemote while the two configs stored before are kept.
        assertEquals(2, activity.getVpnViewModel().getLocalConfigRepository().getConfigs().size());
    }

    private LabelMap labels() {
        // Reads the labels from the text repository's storage rather than from the LiveData, so it
        // shows what was actually stored.
        return activity.getStatusViewModel().localTextRepository.load();
    }

    /** The three versioned refreshes, each run to its end. */
    private void refreshAll() throws Exception {
        TextViewModel texts = activity.getStatusViewModel();
        // Texts run first, then the app config, then the configs, and each run call returns only
        // after its update has finished.
        run((scope, continuation) -> new TextUpdater(texts, "1").update(continuation));
        run((scope, continuation) -> new AppConfigUpdater(activity.getSettingsViewModel(), "1").update(continuation));
        run((scope, continuation) -> new ConfigRefresher(activity.getVpnViewModel(), "1").refresh(continuation));
    }

    private static void run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super Object>, Object> block) throws InterruptedException {
        // runBlocking runs the suspending block on the test thread until it completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        waitFor(() -> true);
    }

    private static List<String> names(List<?> configs) {
        // Every element is cast to Config, so a list holding anything else fails with a
        // ClassCastException.
        return configs.stream().map(config -> ((Config) config).getName()).collect(Collectors.toList());
    }
}
