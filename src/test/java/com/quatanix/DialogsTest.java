/*
 * Robolectric tests of MainActivity's dialog fragments, each found through its class's simple name
 * used as the fragment tag. Each test starts the activity and waits until the first refresh has
 * stored configs, labels and app config. It then drives a dialog either through the view that
 * opens it or by posting the view-model event it observes. It checks what the dialog shows, which
 * intent or service it starts and what it writes back. Where a test needs other categories, the
 * backend's data files are edited before a refresh.
 */
package com.quatanix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppResources;
import app.config2.ConsumableEvent;
import app.hotspot.CheckUserFragment;
import app.hotspot.ClearDataFragment;
import app.hotspot.HotspotFragment;
import app.hotspot.MessageFragment;
import app.hotspot.ScrollPositionFragment;
import app.hotspot.StatusFragment;
import app.hotspot.VoiceAssistantFragment;
import app.hotspot.VpnErrorFragment;

import com.hotspot.service.HotSpotService;
import com.quatanix.presentation.ui.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void resetHotspot() {
        // HotSpotService.running is a static flag that the hotspot test sets by hand; it is
        // cleared after each test so it does not carry into the next one.
        HotSpotService.running = false;
    }

    @Test
    public void loggerOpensFromTheHomeClosesWhenAttachedAndOpensAgain() {
        StatusFragment fragment = fragment(start(), StatusFragment.class);
        // One log entry makes sure the logger's list has a row to show.
        theme.ThemeManager.log("LBL_STATE_CONNECTING", new Object[0]);
        // Two rounds prove that the dialog opens again after its action button has closed it.
        for (int round = 0; round < 2; round++) {
            activity.getServerBinding().serverContainer.performClick();
            idle();
            assertTrue(fragment.dialog.isShowing());
            assertTrue(fragment.binding.logList.getChildCount() > 0);
            fragment.binding.actionButton.performClick();
            idle();
            assertFalse(fragment.dialog.isShowing());
        }
    }

    @Test
    public void hotspotDialogStartsAndStopsTheServiceAndPostsItsEvents() {
        HotspotFragment fragment = fragment(start(), HotspotFragment.class);
        // The hotspot dialog opens on a showMenuDialog event, not from a view.
        activity.getMainViewModel().showMenuDialog.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());

        fragment.binding.serviceToggleButton.performClick();
        // start() cleared the started services, so the next one is the start request this click
        // sent; 5578 is the proxy port it must carry.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HotSpotService.class.getName(), started.getComponent().getClassName());
        assertEquals("HOTSPOT_START_SERVICE", started.getAction());
        assertEquals(5578, started.getIntExtra("PROXY_SERVER_PORT_KEY", 0));
        // The service does not run in the test, so its running flag is set by hand; the button
        // then sends the stop action instead.
        HotSpotService.running = true;
        fragment.binding.serviceToggleButton.performClick();
        assertEquals("HOTSPOT_STOP_SERVICE", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        // The flag button toggles the airplane-mode request: the first click posts TRUE and the
        // second anything else, which the local assertNotEquals accepts even as null.
        fragment.binding.flagToggleButton.performClick();
        assertEquals(Boolean.TRUE, activity.getMainViewModel().airplaneModeRequest.getValue().content);
        fragment.binding.flagToggleButton.performClick();
        assertNotEquals(Boolean.TRUE, activity.getMainViewModel().airplaneModeRequest.getValue().content);

        // The status button posts appConfigStatus, and the close button then dismisses the dialog.
        fragment.binding.statusButton.performClick();
        assertNotNull(activity.getSettingsViewModel().appConfigStatus.getValue());
        fragment.binding.closeButton.performClick();
        assertFalse(fragment.dialog.isShowing());
    }

    @Test
    public void serverMessagesShowAsAlertsWelcomeOnceAndInfoWhenChanged() {
        MessageFragment fragment = fragment(start(), MessageFragment.class);
        // Each row gives the message type, the message text and whether the dialog should show:
        // ALERT every time, WELCOME only once, INFO only when its text changes, NONE never.
        String[][] cases = {
                {"ALERT", "Manutenção", "true"}, {"ALERT", "Manutenção", "true"},
                {"WELCOME", "Olá", "true"}, {"WELCOME", "Olá de novo", "false"},
                {"INFO", "Aviso 1", "true"}, {"INFO", "Aviso 1", "false"}, {"INFO", "Aviso 2", "true"},
                {"NONE", "Nada", "false"}};
        fragment.getContext().getSharedPreferences("message", 0).edit().putBoolean("KEY_FIRST_TIME", true).commit();
        // Before the labels load nothing shows, and nothing is marked as seen.
        app.config.LabelMap labels = activity.getStatusViewModel().textResult.getValue();
        // Because the messages posted without labels are not marked as seen, WELCOME and INFO
        // "Aviso 1" still show in the first rounds of the cases below.
        activity.getStatusViewModel().textResult.setValue(null);
        fragment.dialog.dismiss();
        for (String type : new String[]{"WELCOME", "INFO"}) {
            activity.getSettingsViewModel().appConfigState.setValue(new AppResources(Map.of("APP_MESSAGE", "Aviso 1", "APP_MESSAGE_TYPE", type)));
            assertFalse(fragment.dialog.isShowing());
        }
        activity.getStatusViewModel().textResult.setValue(labels);
        for (String[] message : cases) {
            // The dialog is dismissed before each message, so isShowing reflects only that
            // message.
            fragment.dialog.dismiss();
            activity.getSettingsViewModel().appConfigState.setValue(new AppResources(Map.of("APP_MESSAGE", message[1], "APP_MESSAGE_TYPE", message[0])));
            // The assertion message names the failing case, for example "WELCOME Olá de novo".
            assertEquals(message[0] + " " + message[1], Boolean.parseBoolean(message[2]), fragment.dialog.isShowing());
            if (fragment.dialog.isShowing()) {
                assertEquals(message[1], fragment.dialog.binding.contentText.getText().toString());
            }
        }
    }

    @Test
    public void storedPushMessageShowsOnceThenIsCleared() {
        MessageFragment fragment = fragment(start(), MessageFragment.class);
        fragment.dialog.dismiss();
        // The push message is read from the message preferences under EXTERNAL_TITLE_KEY and
        // EXTERNAL_MESSAGE_KEY once alertNotification fires.
        activity.getSharedPreferences("message", 0).edit().putString("EXTERNAL_TITLE_KEY", "Promo")
                .putString("EXTERNAL_MESSAGE_KEY", "Metade do preço").commit();
        activity.getMainViewModel().alertNotification.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());
        assertEquals("Promo", fragment.dialog.binding.headerTitle.getText().toString());
        assertEquals("Metade do preço", fragment.dialog.binding.contentText.getText().toString());
        // No image is shown for the push message, and its title key is removed afterwards, so it
        // shows only once.
        assertEquals(View.GONE, fragment.dialog.binding.image.getVisibility());
        assertNull(activity.getSharedPreferences("message", 0).getString("EXTERNAL_TITLE_KEY", null));
    }

    @Test
    public void voiceAssistantDialogOpensTheVoiceSettingsAndClosesOnceTheAppIsTheAssistant() {
        VoiceAssistantFragment fragment = fragment(start(), VoiceAssistantFragment.class);
        // appConfigSaved opens the assistant dialog, whose text must name the app.
        activity.getSettingsViewModel().appConfigSaved.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());
        assertTrue(fragment.dialog.binding.contentText.getText().toString().contains(activity.getString(R.string.app_name)));
        fragment.dialog.binding.btnSuccess.performClick();
        // The confirm button opens the voice input settings for a result; setting
        // isCurrentAssistant to true then closes the dialog.
        assertEquals("android.settings.VOICE_INPUT_SETTINGS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.getMainViewModel().isCurrentAssistant.setValue(true);
        assertFalse(fragment.dialog.isShowing());
    }

    @Test
    public void vpnPermissionDeniedDialogOpensTheVpnSettings() {
        VpnErrorFragment fragment = fragment(start(), VpnErrorFragment.class);
        // appConfigVersion is the event that opens the VPN permission-denied dialog, the same
        // event that MainResultCallback posts when the VPN consent is refused.
        activity.getSettingsViewModel().appConfigVersion.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());
        fragment.dialog.binding.btnSuccess.performClick();
        assertEquals("android.settings.VPN_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void clearDataClearsTheStoreAndRestartsInANewTaskOnlyOnConfirm() {
        ClearDataFragment fragment = fragment(start(), ClearDataFragment.class);
        // A probe key shows whether the store was cleared: cancel keeps it and confirm removes it.
        MMKV.c().putString("probe", "kept");
        activity.getSettingsViewModel().clearDialogEvent.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());
        fragment.dialog.binding.btnCancel.performClick();
        assertFalse(fragment.dialog.isShowing());
        assertEquals("kept", MMKV.c().getString("probe", null));

        activity.getSettingsViewModel().clearDialogEvent.setValue(new ConsumableEvent<>(null));
        fragment.dialog.binding.btnSuccess.performClick();
        assertNull(MMKV.c().getString("probe", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must carry exactly NEW_TASK and CLEAR_TASK, so MainActivity starts in a
        // fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertFalse(fragment.dialog.isShowing());
    }

    @Test
    public void configPickerListsCategoriesBySorterFollowsARefreshAndClosesOnAPick() throws Exception {
        // The categories are written before start so that the first refresh stores them. The
        // sorter, not the file order, decides the order, so SSH (1) comes before SSL (2).
        write("1/categories.json", "[{\"id\": 2, \"name\": \"SSL\", \"sorter\": 2}, {\"id\": 1, \"name\": \"SSH\", \"sorter\": 1}]");
        ScrollPositionFragment fragment = fragment(start(), ScrollPositionFragment.class);
        activity.getServerBinding().menuContainer.performClick();
        idle();
        assertTrue(fragment.dialog.isShowing());
        assertEquals(List.of("SSH", "SSL"), headers(fragment));

        write("1/categories.json", "[{\"id\": 2, \"name\": \"TLS\", \"sorter\": 0}, {\"id\": 1, \"name\": \"SSH\", \"sorter\": 1}]");
        // Raising the config version and setting lastTime to 0 make the resume refresh the configs
        // and categories. TLS now has sorter 0, so it moves ahead of SSH.
        write("1/versions.json", "{\"config\": \"2\", \"app_config\": \"1\", \"text\": \"1\"}");
        com.tencent.mmkv.MMKV.c().putLong("lastTime", 0);
        controller.pause().resume();
        waitFor(() -> headers(fragment).equals(List.of("TLS", "SSH")));

        // The children of categoryList alternate between a header and that category's list, so
        // child 1 is the list under the first header, TLS.
        RecyclerView tlsList = (RecyclerView) fragment.binding.categoryList.getChildAt(1);
        tlsList.getChildAt(0).performClick();
        idle();
        assertFalse(fragment.dialog.isShowing());
        // Picking its first config closes the picker and shows SSL Direct as the server title; the
        // menu then opens the picker again.
        assertEquals("SSL Direct", activity.getServerBinding().titleText.getText().toString());
        activity.getServerBinding().menuContainer.performClick();
        idle();
        assertTrue(fragment.dialog.isShowing());
    }

    private static List<String> headers(ScrollPositionFragment fragment) {
        List<String> names = new ArrayList<>();
        // Steps by 2 to read only the header TextViews; for example, the children header, list,
        // header, list give two names.
        for (int index = 0; index < fragment.binding.categoryList.getChildCount(); index += 2) {
            names.add(((TextView) fragment.binding.categoryList.getChildAt(index)).getText().toString());
        }
        return names;
    }

    @Test
    public void checkUserShowsTheAccountOfAKnownUser() {
        CheckUserFragment fragment = checkUser("alice");
        String text = fragment.dialog.binding.contentText.getText().toString();
        // The account text must contain the username and the two values taken from the sample
        // account data.
        assertTrue(text, text.contains("alice") && text.contains("00/02") && text.contains("2099-12-31"));
    }

    @Test
    public void checkUserSaysAnUnknownUserIsNotFound() {
        CheckUserFragment fragment = checkUser("mallory");
        // An unknown username gets the not-found text in place of the account.
        assertEquals("Usuário não encontrado", fragment.dialog.binding.contentText.getText().toString());
    }

    private CheckUserFragment checkUser(String username) {
        CheckUserFragment fragment = fragment(start(), CheckUserFragment.class);
        // The test waits for checkUserEnabled before posting the event, and then for the content
        // text to become visible once the answer arrives.
        waitFor(() -> fragment.checkUserEnabled);
        activity.getAccountViewModel().updateUsername(username);
        activity.getMainViewModel().checkUser.setValue(new ConsumableEvent<>(null));
        assertTrue(fragment.dialog.isShowing());
        waitFor(() -> fragment.dialog.binding.contentText.getVisibility() == View.VISIBLE);
        return fragment;
    }

    /** Starts the app, waits until the first refresh has stored the configs, texts and app config, and picks config 1. */
    private Activity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        waitFor(() -> MMKV.c().getString("config_v2", null) != null
                && activity.getStatusViewModel().textResult.getValue() != null
                && activity.getSettingsViewModel().appConfigState.getValue() != null);
        // Config 1 is picked so that the dialogs which use the current config have one. The
        // started services are cleared so the hotspot test sees only its own requests.
        activity.getVpnViewModel().setCurrentConfigId(1);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return activity;
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so work posted by a click runs before the
        // assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Class.cast passes a null fragment through, but throws if a fragment of another type
        // holds that tag.
        Fragment fragment = ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return type.cast(fragment);
    }

    private static void assertNotEquals(Object unexpected, Object actual) {
        // Fails only when actual equals unexpected, so a null actual passes; the failure message
        // shows the actual value.
        assertFalse(String.valueOf(actual), unexpected.equals(actual));
    }
}
