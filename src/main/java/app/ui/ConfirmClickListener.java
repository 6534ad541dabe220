package app.ui;

import android.view.View;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;
import app.hotspot.ClearDataFragment;
import app.hotspot.MessageDialog;

/**
 * Confirm button of the clear-data dialog: posts the clear-data event, whose handler clears the
 * store, restarts the app and dismisses the dialog.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ClearDataFragment fragment;

    // kind 1 is the clear-data confirm; the dialog is dismissed by the event's handler.
    public ConfirmClickListener(ClearDataFragment fragment, int kind, MessageDialog dialog) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppConfigViewModel viewModel = (AppConfigViewModel) ((P4.c_2) this.fragment.userLazy).getValue();
        // setValue must run on the main thread, where onClick is delivered; each click sets a new
        // event, so repeated taps reach the handler again.
        viewModel.clearDataEvent.setValue(new ConsumableEvent(null));
    }
}
