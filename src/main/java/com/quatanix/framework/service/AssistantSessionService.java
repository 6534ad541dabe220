/*
 * Hands the system a new AirplaneModeSession for each session request; the args bundle is ignored
 * here, since the session reads its own arguments in onShow.
 */
package com.quatanix.framework.service;

import android.os.Bundle;
import android.service.voice.VoiceInteractionSession;
import android.service.voice.VoiceInteractionSessionService;

/**
 * Makes the assistant's sessions.
 */
public final class AssistantSessionService extends VoiceInteractionSessionService {
    @Override
    public VoiceInteractionSession onNewSession(Bundle args) {
        return new AirplaneModeSession(this);
    }
}
