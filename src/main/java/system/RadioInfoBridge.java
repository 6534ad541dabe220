/*
 * Lets page script ask for the radio info screen by posting a ConsumableEvent with no payload to
 * appConfig. The call only posts the event and returns.
 */
package system;

import android.webkit.JavascriptInterface;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;

/**
 * DtStartRadioInfoActivity: opens the phone's radio info screen.
 */
public final class RadioInfoBridge {
    public final AppConfigViewModel app;

    public RadioInfoBridge(AppConfigViewModel app) {
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // postValue is needed because this runs on a WebView background thread.
        this.app.appConfig.postValue(new ConsumableEvent(null));
    }
}
