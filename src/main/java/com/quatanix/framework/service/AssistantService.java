package com.quatanix.framework.service;

import android.service.voice.VoiceInteractionService;

/**
 * The app as the device's assistant (res/xml/voice_interaction_service.xml names its session and
 * recognition services). Once the user chooses it in the voice input settings, the system shows
 * an AirplaneModeSession for each MainActivity.showAssist request.
 */
public final class AssistantService extends VoiceInteractionService {
}
