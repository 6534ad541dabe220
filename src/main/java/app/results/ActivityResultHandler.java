package app.results;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import events.MessageEvent;
import app.hotspot.VoiceAssistantFragment;

/**
 * Result of the voice input settings screen (kind 8): asks again whether the app is the assistant,
 * so the dialog closes once it is.
 */
@SuppressWarnings("rawtypes")
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final VoiceAssistantFragment fragment;

    public ActivityResultHandler(int kind, VoiceAssistantFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result itself is never read; returning from the settings screen is enough to ask
        // again. When this is null, nothing is sent.
        Context context = this.fragment.m();
        if (context != null) {
            MessageEvent.MSG_VOICE_INTERACTION.send(context);
        }
    }
}
