/*
 * H builds the dialog over the binding made in y and observes two sources. App config changes go
 * through AppStartup kind 2 into dialogEnabled, and MainViewModel.messages feeds showMessage.
 * dialogEnabled starts false, so messages that arrive before the config enables it are left
 * unconsumed. z cancels a dialog that is still showing.
 */
package app.hotspot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config2.AppConfigViewModel;
import app.config2.ConsumableEvent;
import app.config2.DialogText;
import app.config2.MainViewModel;
import app.di.AppStartup;
import app.main.actions.ObserverAdapter;
import app.ui.connection.DialogBinding;

import com.google.protobuf.E0_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the dialog texts the app posts (limiter, authentication failed) for the user to
 * acknowledge, when APP_DIALOG_ERROR_ENABLED is on; otherwise they are left to the WebView page.
 * Closing it posts messageDialogDismissed.
 */
public final class ConsentDialogFragment extends fragment.BaseFragment {
    public MessageDialog dialog;
    public DialogBinding binding;
    public final AtomicBoolean dialogEnabled = new AtomicBoolean(false);
    public final Object configViewModel = E0_2.p(P4.d_2.NONE, new ConsentViewModelLazy(this, 0));
    public final Object appViewModel = E0_2.p(P4.d_2.NONE, new ConsentViewModelLazy(this, 1));

    @Override
    public final void H(View view) {
        AppConfigViewModel appConfigViewModel = (AppConfigViewModel) ((P4.c_2) this.appViewModel).getValue();
        DialogBinding dialogBinding = this.binding;
        dialogBinding.setViewModel(appConfigViewModel);
        dialogBinding.setLifecycleOwner(p());
        MessageDialog messageDialog = new MessageDialog(M(), dialogBinding);
        // The content area is shown once here; each message changes only the title and the text.
        messageDialog.showContent();
        messageDialog.setOnDismissListener(new DismissHandler(1, this));
        this.dialog = messageDialog;
        // AppStartup kind 2 keeps dialogEnabled in step with APP_DIALOG_ERROR_ENABLED.
        appConfigViewModel.appConfigState.observe(p(), new ObserverAdapter(new AppStartup(2, this.dialogEnabled), 3));
        ((MainViewModel) ((P4.c_2) this.configViewModel).getValue()).messages.observe(p(), value -> showMessage((ConsumableEvent) value));
    }

    /** A disabled dialog leaves the event unconsumed, so the WebView page can show it. */
    public final void showMessage(ConsumableEvent event) {
        MessageDialog messageDialog = this.dialog;
        // Each guard returns before consume, so a skipped event stays available to other
        // observers.
        if (event == null || event.consumed || !this.dialogEnabled.get() || messageDialog == null) {
            return;
        }
        // Once every guard has passed, the event is consumed even when its payload is null, and a
        // null payload shows nothing.
        DialogText text = (DialogText) event.consume();
        if (text != null) {
            messageDialog.setTitle(text.title);
            messageDialog.setMessage(text.content);
            messageDialog.show();
        }
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The same layout id that CheckUserFragment inflates.
        DialogBinding inflatedBinding = (DialogBinding) bindings.BindingInflater.inflate(layoutInflater, 2131558431, null);
        this.binding = inflatedBinding;
        return inflatedBinding.root;
    }

    @Override
    public final void z() {
        this.M = true;
        MessageDialog messageDialog = this.dialog;
        // Only a dialog that is showing is cancelled; a null or hidden one is left alone.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.cancel();
        }
    }
}
