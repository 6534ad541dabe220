/*
 * Checks how stored data is read back into the screens' live data on a started MainActivity. It
 * covers categories, the config list and the current config, CDNs shown as configs, label texts,
 * app config values and account credentials. The setup seeds MMKV before the activity is built, so
 * the activity starts from that stored data. Each test then calls the view model or repository
 * load methods directly and asserts on the live data or on the stored strings. The steps inside a
 * test run in order, because later assertions depend on what earlier steps wrote to storage.
 */
package com.quatanix;

import android.content.Context;

import app.config.AppResources;
import app.config.Category;
import app.config.Config;
import app.config.LabelText;
import app.config.UserCredentials;
import app.config2.AccountViewModel;
import app.config2.ConfigViewModel;
import app.user.NotificationHelper;

import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import runtime.Container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The stored data as the screens read it, on a started app whose resume does not refresh. */
public class LocalDataTest extends AppTestBase {
    private MainActivity activity;
    private ConfigViewModel configs;

    @Before
    public void startApp() {
        // Written before buildActivity, so the start already sees a current timestamp.
        MMKV.c().putLong("lastTime", System.currentTimeMillis());
        // The third entry has no name and no mode, and the list test expects only "One" and "Two".
        // This shows that incomplete entries are left out of the filtered list.
        MMKV.c().putString("config_v2", "[{\"id\": 1, \"category_id\": 1, \"name\": \"One\", \"mode\": \"SSH_DIRECT\","
                + " \"auth\": {}, \"server\": {}}, {\"id\": 2, \"category_id\": 1, \"name\": \"Two\", \"mode\": \"SSL_DIRECT\","
                + " \"auth\": {}, \"server\": {}}, {\"id\": 3, \"category_id\": 1, \"auth\": {}, \"server\": {}}]");
        // setup() drives the activity through create, start and resume, so the seeded configs are
        // already published when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        configs = activity.getVpnViewModel();
    }

    @Test
    public void categoriesFallBackToThePreferencesContent() {
        // The "content" key in the default shared preferences is the fallback source for
        // categories. commit() writes synchronously, so the value is present before loadCategories
        // reads it.
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("content", "[{\"id\": 8, \"name\": \"From content\", \"sorter\": 1}]").commit();
        configs.loadCategories();
        assertEquals(List.of("From content"), categoryNames());
        // A value that does not parse as JSON is treated like a missing one, so the fallback still
        // applies.
        MMKV.c().putString("categories", "not json");
        configs.loadCategories();
        assertEquals(List.of("From content"), categoryNames());
        // Once the MMKV entry parses, it wins over the preferences content, even though that
        // content is still stored.
        MMKV.c().putString("categories", "[{\"id\": 1, \"name\": \"Stored\"}]");
        configs.loadCategories();
        assertEquals(List.of("Stored"), categoryNames());
    }

    @Test
    public void configListKeepsWholeConfigsAndCurrentFollowsTheStoredId() {
        assertEquals(List.of("One", "Two"), configs.filteredConfigsLiveData.getValue().stream()
                .map(Config::getName).collect(Collectors.toList()));
        // Nothing is selected after start, so the current config stays null until an id is set.
        assertNull(configs.currentConfigLiveData.getValue());
        configs.setCurrentConfigId(2);
        // The id is stored as the string "2", not as a number.
        assertEquals("2", MMKV.c().getString("current_config_id_v2", null));
        assertEquals("Two", configs.currentConfigLiveData.getValue().getName());
        // An id that is not in the stored list clears the current config rather than keeping
        // "Two".
        configs.setCurrentConfigId(99);
        assertNull(configs.currentConfigLiveData.getValue());
    }

    @Test
    public void cdnsAreListedAsConfigs() {
        // A CDN keeps host and port at its top level. postConfigs turns it into a Config whose
        // server carries them: id 4 becomes name "Edge", host "edge.example.com" and port 8443.
        MMKV.c().putString("cdns", "[{\"id\": 4, \"name\": \"Edge\", \"host\": \"edge.example.com\", \"port\": 8443}]");
        configs.postConfigs();
        // The list elements are untyped, hence the cast; the CDN is expected to be the first
        // element.
        Config cdn = (Config) configs.configsLiveData.getValue().get(0);
        assertEquals("Edge", cdn.getName());
        assertEquals("edge.example.com", cdn.getServer().getHost());
        assertEquals(8443, cdn.getServer().getPort());
    }

    @Test
    public void labelsFallBackWhenMissing() {
        // saveTexts writes straight to the local repository, and loadLocalTexts then republishes
        // textResult from it.
        activity.getStatusViewModel().localTextRepository.saveTexts(List.of(new LabelText("LBL_A", "Stored")));
        activity.getStatusViewModel().loadLocalTexts();
        app.config.LabelMap labels = activity.getStatusViewModel().textResult.getValue();
        assertEquals("Stored", labels.getLabel("LBL_A", "fallback").getText());
        // A missing key yields a label whose text is the given default, not null.
        assertEquals("fallback", labels.getLabel("LBL_B", "fallback").getText());
    }

    @Test
    public void appConfigValuesWithDefaults() {
        // Before anything is saved, the repository returns the shipped app config, which already
        // defines APP_BUTTON_COLOR.
        AppResources shipped = activity.getSettingsViewModel().localAppConfigRepository.getAppConfig();
        assertEquals("#1565C0", shipped.getColor("APP_BUTTON_COLOR").getValue());
        // The saved JSON mixes value types on purpose: a boolean as a string, a number, a numeric
        // string padded with spaces, a colour name and plain text.
        activity.getSettingsViewModel().localAppConfigRepository.saveAppConfig("{\"FLAG\": \"true\", \"NUM\": 12,"
                + " \"TEXT_NUM\": \" 7 \", \"COLOR\": \"red\", \"NAME\": \"x\"}");
        AppResources config = activity.getSettingsViewModel().localAppConfigRepository.getAppConfig();
        // The string "true" is read as a boolean, and the default is used only for the missing key
        // on the next line.
        assertEquals(true, config.getBoolean("FLAG", false).getValue());
        assertEquals(true, config.getBoolean("MISSING", true).getValue());
        assertEquals(12, config.getInt("NUM").getValue());
        // " 7 " is trimmed and parsed, so getInt returns 7.
        assertEquals(7, config.getInt("TEXT_NUM").getValue());
        // The colour name "red" is not accepted, so getColor yields null.
        assertNull(config.getColor("COLOR").getValue());
        assertEquals("x", config.get("NAME", "d").getValue());
        assertEquals("d", config.get("MISSING", "d").getValue());
        // find returns null for an absent key, whereas get wraps the default.
        assertNull(config.find("MISSING"));
        assertFalse(config.find("NAME") == null);
    }

    @Test
    public void credentialsAreSavedAsOneRecordAndLoaded() {
        AccountViewModel account = (AccountViewModel) Container.global.l.b.a(null, d5.p_2.a(AccountViewModel.class), null);
        // Every space is dropped on update: " us er " becomes "user", and "pa ss" becomes "pass".
        account.updateUsername(" us er ");
        account.updatePassword("pa ss");
        account.updateUuid("id");
        assertEquals("user", account.username.getValue());
        // All three fields come back as one UserCredentials record, which shows that the updates
        // were persisted together.
        UserCredentials stored = ((NotificationHelper) Container.global.l.b.a(null, d5.p_2.a(NotificationHelper.class), null))
                .loadCredentials();
        assertEquals("user", stored.username);
        assertEquals("pass", stored.password);
        assertEquals("id", stored.uuid);
        // The second lookup is expected to show the saved values rather than empty fields.
        AccountViewModel reopened = (AccountViewModel) Container.global.l.b.a(null, d5.p_2.a(AccountViewModel.class), null);
        assertEquals("user", reopened.username.getValue());
        assertEquals("pass", reopened.password.getValue());
    }

    /**
     * Maps the categories to their names in list order. It throws if categoriesLiveData has not
     * been set, because getValue() is then null.
     */
    private List<String> categoryNames() {
        return configs.categoriesLiveData.getValue().stream().map(Category::getName).collect(Collectors.toList());
    }
}
