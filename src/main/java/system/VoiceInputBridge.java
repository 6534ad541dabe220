package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtGoToVoiceInputSettings: opens the voice input settings, to make the app the assistant.
 */
public final class VoiceInputBridge {
    public final AppConfigViewModel app;

    public VoiceInputBridge(AppConfigViewModel app) {
        this.app = app;
    }

    /**
     * Uses postValue because bridge calls arrive off the main thread; this only signals the
     * observer of appConfigChanged.
     */
    @JavascriptInterface
    public final void execute() {
        this.app.appConfigChanged.postValue(new ConsumableEvent(null));
    }
}
