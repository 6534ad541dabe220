package com.quatanix.framework.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.service.voice.VoiceInteractionSession;

/**
 * Shown with the boolean "AIRPLANE_MODE" (MainActivity.showAssist), asks the system to switch
 * airplane mode to that value, then closes.
 */
public final class AirplaneModeSession extends VoiceInteractionSession {
    public AirplaneModeSession(Context context) {
        super(context);
    }

    @Override
    public void onShow(Bundle args, int showFlags) {
        super.onShow(args, showFlags);
        // Without the key nothing is asked of the system, but the session still closes below.
        if (args != null && args.containsKey("AIRPLANE_MODE")) {
            Intent intent = new Intent(Settings.ACTION_VOICE_CONTROL_AIRPLANE_MODE);
            intent.putExtra(Settings.EXTRA_AIRPLANE_MODE_ENABLED, args.getBoolean("AIRPLANE_MODE"));
            startVoiceActivity(intent);
        }
        // finish runs on every show, so the session never stays on screen after handling a
        // request.
        finish();
    }
}
