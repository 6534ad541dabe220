package app.main.actions;

import android.view.View;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;
import app.hotspot.BaseDialog;
import app.hotspot.VoiceAssistantFragment;
import app.hotspot.VpnErrorFragment;

/**
 * Confirm-button handler chosen by kind: 1 closes the dialog, 2 asks the voice assistant dialog to
 * open the voice input settings, others ask the VPN error dialog to open the VPN settings.
 */
public final class DialogCallback implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Target and kind must agree: kind 1 needs a BaseDialog, 2 a VoiceAssistantFragment, any
        // other a VpnErrorFragment, or the cast fails on click.
        switch (this.kind) {
            case 1:
                ((BaseDialog) this.target).dismiss();
                return;
            case 2: {
                // VoiceAssistantObserver kind 2 opens the settings for this event.
                AppConfigViewModel viewModel = (AppConfigViewModel) ((P4.c_2) ((VoiceAssistantFragment) this.target).appViewModel).getValue();
                // setValue must run on the main thread, where onClick is delivered; every click
                // sets a new event.
                viewModel.appConfigChanged.setValue(new ConsumableEvent(null));
                return;
            }
            default: {
                // VpnErrorObserver kind 2 opens the VPN settings for this event.
                AppConfigViewModel viewModel = (AppConfigViewModel) ((P4.c_2) ((VpnErrorFragment) this.target).appViewModel).getValue();
                viewModel.appConfigLoading.setValue(new ConsumableEvent(null));
                return;
            }
        }
    }
}
