/*
 * Drives the native home screen through its ConnectionBinding. It covers the title and status
 * texts, which credential fields show for the current config's mode, the start button's label and
 * clicks, and how buttons and colours follow the app config. start() builds and resumes a
 * MainActivity, waits for configs, texts and the app config, selects config 1 and clears started
 * services. It then returns the activity's current binding. Tests change view model values
 * directly and idle the main looper before reading views, so queued work has run.
 */
package com.quatanix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.config.AppResources;
import app.config.Config;
import app.ui.connection.ConnectionBinding;

import com.google.gson.Gson;
import com.quatanix.presentation.ui.MainActivity;
import com.velrifen.service.DtVpnService;

import events.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NativeHomeTest extends AppTestBase {
    /**
     * Replaced on each start(), so after a second start it points to the new activity.
     */
    private MainActivity activity;

    @Test
    public void showsTheCurrentConfigAndTheCredentialsItRequires() {
        ConnectionBinding home = start();
        // Config 1 is expected to be "SSH Direct" with mode SSH_DIRECT. That mode shows the
        // username and password fields and hides the UUID field.
        assertEquals("SSH Direct", home.titleText.getText().toString());
        assertEquals("SSH_DIRECT", home.statusText.getText().toString());
        assertEquals(View.VISIBLE, home.usernameContainer.getVisibility());
        assertEquals(View.VISIBLE, home.passwordContainer.getVisibility());
        assertEquals(View.GONE, home.uuidContainer.getVisibility());

        // A V2RAY config reverses the fields: username and password are hidden and only the UUID
        // field is shown.
        activity.getVpnViewModel().currentConfigLiveData.setValue(new Gson().fromJson("{\"id\": 9, \"name\": \"V2\", \"mode\": \"V2RAY\","
                + " \"auth\": {}, \"server\": {}, \"proxy\": {}, \"dns_server\": {}, \"config_payload\": {}}", Config.class));
        idle();
        assertEquals("V2", home.titleText.getText().toString());
        assertEquals(View.GONE, home.usernameContainer.getVisibility());
        assertEquals(View.GONE, home.passwordContainer.getVisibility());
        assertEquals(View.VISIBLE, home.uuidContainer.getVisibility());

        // With no current config, the title shows the placeholder and the username field is
        // visible again.
        activity.getVpnViewModel().currentConfigLiveData.setValue(null);
        idle();
        assertEquals("ESCOLHA UMA CONFIGURAÇÃO", home.titleText.getText().toString());
        assertEquals(View.VISIBLE, home.usernameContainer.getVisibility());
    }

    @Test
    public void typedCredentialsAreStoredWithoutSpacesAndShownAfterANewStart() {
        ConnectionBinding home = start();
        // Typed text flows straight into the account view model with spaces removed, so "jo e"
        // becomes "joe".
        home.usernameInput.setText("jo e");
        home.passwordInput.setText("se cret");
        assertEquals("joe", activity.getAccountViewModel().username.getValue());

        // A second start builds a new activity, whose inputs are filled from the stored
        // credentials; "se cret" was saved as "secret".
        home = start();
        assertEquals("joe", home.usernameInput.getText().toString());
        assertEquals("secret", home.passwordInput.getText().toString());
    }

    @Test
    public void startButtonOnAFreshAppAsksConsentThenStartsAndStopsByTheConnectionState() {
        ConnectionBinding home = start();
        assertEquals("CONECTAR", home.startButton.getText().toString());
        assertTrue(home.usernameInput.isEnabled());
        home.usernameInput.setText("user");
        home.passwordInput.setText("secret");
        // On this fresh app, the click is expected to launch the VPN consent screen first.
        home.startButton.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no VPN consent was asked", consent);
        // The prepare result is cleared before RESULT_OK is delivered, so the result handler sees
        // consent as granted and starts DtVpnService.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        Intent service = shadowOf(application()).getNextStartedService();
        assertEquals(DtVpnService.class.getName(), service.getComponent().getClassName());

        // CONNECTED switches the button to its stop label and disables the inputs. A click then
        // broadcasts MSG_STATE_STOP instead of starting the service.
        activity.getMainViewModel().setConnectionState("CONNECTED");
        idle();
        assertEquals("PARAR", home.startButton.getText().toString());
        assertFalse(home.usernameInput.isEnabled());
        home.startButton.performClick();
        assertTrue(shadowOf(application()).getBroadcastIntents().stream().anyMatch(intent ->
                "DT_ACTION_SERVICE".equals(intent.getAction()) && intent.getIntExtra("key", -1) == MessageEvent.MSG_STATE_STOP.ordinal()));
    }

    @Test
    public void buttonsAndColoursFollowTheAppConfig() {
        ConnectionBinding home = start();
        // The loaded app config shows the server container, hides the host container and sets the
        // start button's background colour.
        assertEquals(View.VISIBLE, home.serverContainer.getVisibility());
        assertEquals(View.GONE, home.hostContainer.getVisibility());
        assertEquals(0xFF2E7D32, ((GradientDrawable) home.startButton.getBackground()).getColor().getDefaultColor());

        Map<String, Object> config = new HashMap<>();
        config.put("APP_BTN_LOGGER_ENABLED", false);
        config.put("APP_BTN_MENU_ENABLED", false);
        config.put("APP_BTN_UPDATE_ENABLED", false);
        config.put("APP_BTN_PAGE_ENABLED", true);
        config.put("APP_TEXT_COLOR", "#FF0000");
        // The containers map to buttons: server is the logger, port is the menu, protocol is the
        // update and host is the page. The flags hide the first three and show the page button.
        activity.getSettingsViewModel().appConfigState.setValue(new AppResources(config));
        idle();
        // The binding is read again from the activity rather than reusing the old reference.
        home = activity.getServerBinding();
        assertEquals(View.GONE, home.serverContainer.getVisibility());
        assertEquals(View.GONE, home.portContainer.getVisibility());
        assertEquals(View.GONE, home.protocolContainer.getVisibility());
        assertEquals(View.VISIBLE, home.hostContainer.getVisibility());
        // "#FF0000" is applied as the opaque colour 0xFFFF0000.
        assertEquals(0xFFFF0000, home.titleText.getCurrentTextColor());
        // This config does not set APP_SHOW_CONNECTION_MODE, so the status no longer shows the
        // mode.
        assertEquals("", home.statusText.getText().toString());

        // Each container still posts its event when clicked, including the containers that are now
        // hidden.
        posts(home.hostContainer, activity.getMainViewModel().openWebView);
        posts(home.serverContainer, activity.getMainViewModel().showLoggerDialog);
        posts(home.portContainer, activity.getMainViewModel().showMenuDialog);
        posts(home.protocolContainer, activity.getMainViewModel().startAppUpdate);
        posts(home.menuContainer, activity.getVpnViewModel().showDialogEvent);
    }

    /**
     * Passes only if the click sets a non-null value that is a different object from the one
     * before.
     */
    private static void posts(View button, MutableLiveData<?> event) {
        Object before = event.getValue();
        button.performClick();
        assertNotNull(event.getValue());
        assertNotSame(before, event.getValue());
    }

    /** Starts the app, waits for the configs, texts and app config from the backend, and picks the first config. */
    private ConnectionBinding start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The binding may be null while the activity starts, so it is part of the wait condition.
        waitFor(() -> activity.getServerBinding() != null
                && activity.getVpnViewModel().filteredConfigsLiveData.getValue() != null
                && !activity.getVpnViewModel().filteredConfigsLiveData.getValue().isEmpty()
                && activity.getStatusViewModel().textResult.getValue() != null
                && activity.getSettingsViewModel().appConfigState.getValue().getBoolean("APP_SHOW_CONNECTION_MODE", false).getValue() == Boolean.TRUE);
        activity.getVpnViewModel().setCurrentConfigId(1);
        idle();
        // Services started during startup are cleared so they cannot satisfy a later check.
        shadowOf(application()).clearStartedServices();
        return activity.getServerBinding();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }
}
