/*
 * Manages a MessageDialog tied to the voice input setting. y inflates the DialogBinding. H binds
 * the AppConfigViewModel, builds the dialog and registers four VoiceAssistantObserver kinds:
 * labels fill the dialog, appConfigSaved shows it, appConfigChanged launches the voice input
 * settings through permissionLauncher, and a true isCurrentAssistant dismisses it. H ends by
 * sending MSG_VOICE_INTERACTION when m() yields a context, and z cancels the dialog if it is
 * showing.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import events.MessageEvent;
import app.main.actions.ObserverAdapter;
import app.results.ActivityResultHandler;
import app.ui.connection.DialogBinding;

import com.google.protobuf.E0_2;

public final class VoiceAssistantFragment extends fragment.BaseFragment {
    public MessageDialog dialog;
    public DialogBinding binding;
    public final Object appViewModel;
    public final Object configViewModel;
    public final Object statusViewModel;
    /**
     * Built in the constructor from K with a ResultContract and an ActivityResultHandler bound to
     * this fragment; observer kind 2 launches the settings intent through it.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher;

    public VoiceAssistantFragment() {
        P4.d_2 lazyMode = P4.d_2.NONE;
        // Index 0 gives the AppConfigViewModel, 1 the TextViewModel and 2 the MainViewModel,
        // matching the casts used in H.
        this.appViewModel = E0_2.p(lazyMode, new VoiceViewModelLazy(this, 0));
        this.configViewModel = E0_2.p(lazyMode, new VoiceViewModelLazy(this, 1));
        this.statusViewModel = E0_2.p(lazyMode, new VoiceViewModelLazy(this, 2));
        this.permissionLauncher = K(new fragmentkit.ResultContract(3), new ActivityResultHandler(8, this));
    }

    @Override
    public void H(View view) {
        d5.Intrinsics.e("view", view);
        DialogBinding databinding = this.binding;
        if (databinding == null) {
            d5.Intrinsics.i("binding");
            throw null;
        }
        Object appLazy = this.appViewModel;
        databinding.setViewModel((AppConfigViewModel) ((P4.c_2) appLazy).getValue());
        databinding.setLifecycleOwner(p());
        Context context = M();
        DialogBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            d5.Intrinsics.i("binding");
            throw null;
        }
        // The dialog is created before any observer is registered because every observer kind
        // except the settings launch dereferences it and throws while it is null.
        this.dialog = new MessageDialog(context, dialogBinding);
        this.dialog.showContent();
        ((TextViewModel) ((P4.c_2) this.configViewModel).getValue()).textResult.observe(p(), new ObserverAdapter(new VoiceAssistantObserver(this, 0), 7));
        ((AppConfigViewModel) ((P4.c_2) appLazy).getValue()).appConfigSaved.observe(p(), new ObserverAdapter(new VoiceAssistantObserver(this, 1), 7));
        ((AppConfigViewModel) ((P4.c_2) appLazy).getValue()).appConfigChanged.observe(p(), new ObserverAdapter(new VoiceAssistantObserver(this, 2), 7));
        ((MainViewModel) ((P4.c_2) this.statusViewModel).getValue()).isCurrentAssistant.observe(p(), new ObserverAdapter(new VoiceAssistantObserver(this, 3), 7));
        // The event is sent only when m() yields a non-null context; otherwise H returns with the
        // observers already registered.
        MessageEvent event = MessageEvent.MSG_VOICE_INTERACTION;
        Context eventContext = m();
        if (eventContext == null) {
            return;
        }
        event.send(eventContext);
    }

    @Override
    public View y(LayoutInflater layoutinflater, ViewGroup viewgroup) {
        d5.Intrinsics.e("inflater", layoutinflater);
        // Same inflation as the other dialog fragments; H depends on the binding stored here and
        // throws if it is null.
        DialogBinding databinding = (DialogBinding) bindings.BindingInflater.inflate(layoutinflater, 2131558431, null);
        this.binding = databinding;
        if (databinding != null) {
            View root = databinding.root;
            d5.Intrinsics.d("getRoot(...)", root);
            return root;
        }
        d5.Intrinsics.i("binding");
        throw null;
    }

    @Override
    public void z() {
        // Cancels the dialog only if H created it and it is currently showing; before H the method
        // just returns.
        this.M = true;
        Dialog dialog = this.dialog;
        if (dialog == null) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                Dialog shownDialog = this.dialog;
                if (shownDialog != null) {
                    shownDialog.cancel();
                    return;
                } else {
                    d5.Intrinsics.i("dialog");
                    throw null;
                }
            }
            return;
        }
        d5.Intrinsics.i("dialog");
        throw null;
    }
}
