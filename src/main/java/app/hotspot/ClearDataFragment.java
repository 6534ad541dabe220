/*
 * Fragment that asks for confirmation and then clears the app's stored data. y inflates the dialog
 * layout into binding. H then builds a MessageDialog around that binding, wires its confirm and
 * cancel buttons, and subscribes one ClearAppHandler to each of three streams: the clear-data
 * event, the label texts and the clear-dialog event. H asserts that binding is non-null, so y must
 * have run first. z cancels the dialog if it is still showing.
 */
package app.hotspot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.E0_2;

import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;
import app.main.actions.ObserverAdapter;
import app.ui.ConfirmClickListener;
import app.ui.connection.DialogBinding;
import app.views.ViewExtensions;

public final class ClearDataFragment extends fragment.BaseFragment {
    /**
     * Created in H and null before that, which is why the handlers and z check it.
     */
    public MessageDialog dialog;
    public DialogBinding binding;
    /**
     * configLazy resolves TextViewModel (StorageLazy id 1), userLazy resolves AppConfigViewModel
     * (id 2) and storageLazy resolves the MMKV store (id 0).
     */
    public final Object configLazy = E0_2.p(P4.d_2.NONE, new StorageLazy(this, 1));
    public final Object userLazy = E0_2.p(P4.d_2.NONE, new StorageLazy(this, 2));
    public final Object storageLazy = E0_2.p(P4.d_2.SYNCHRONIZED, new StorageLazy(this, 0));

    @Override
    public final void H(View view) {
        d5.i.e("view", view);
        DialogBinding dialogBinding = this.binding;
        Object obj = this.userLazy;
        // The binding gets AppConfigViewModel and the lifecycle owner from p(), so its data-bound
        // views follow that owner.
        if (dialogBinding != null) {
            dialogBinding.setAppConfigViewModel((AppConfigViewModel) ((P4.c_2) obj).getValue());
            dialogBinding.setLifecycleOwner(p());
        }
        Context context = M();
        DialogBinding dialogBinding2 = this.binding;
        // Asserts the binding that y stored. The dialog below reuses this same binding, so its
        // views are the ones set up here.
        d5.i.b(dialogBinding2);
        MessageDialog messageDialog = new MessageDialog(context, dialogBinding2);
        // MessageDialog starts with both buttons hidden. setConfirmListener makes the confirm
        // button visible and attaches ConfirmClickListener id 1.
        messageDialog.setConfirmListener(new ConfirmClickListener(this, 1, messageDialog));
        // Show the cancel button; it dismisses the dialog
        DismissClickListener dismissClickListener = new DismissClickListener(messageDialog, 1);
        View cancelButton = messageDialog.binding.btnCancel;
        d5.i.b(cancelButton);
        ViewExtensions.setVisible(cancelButton, true);
        cancelButton.setOnClickListener(dismissClickListener);
        this.dialog = messageDialog;
        ((AppConfigViewModel) ((P4.c_2) obj).getValue()).clearDataEvent.observe(p(), new ObserverAdapter(new ClearAppHandler(this, 0), 2));
        ((TextViewModel) ((P4.c_2) this.configLazy).getValue()).textResult.observe(p(), new ObserverAdapter(new ClearAppHandler(this, 1), 2));
        ((AppConfigViewModel) ((P4.c_2) obj).getValue()).clearDialogEvent.observe(p(), new ObserverAdapter(new ClearAppHandler(this, 2), 2));
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        d5.i.e("inflater", layoutInflater);
        DialogBinding inflatedBinding = (DialogBinding) bindings.BindingInflater.inflate(layoutInflater, 2131558431, null);
        this.binding = inflatedBinding;
        d5.i.b(inflatedBinding);
        View view = inflatedBinding.root;
        d5.i.d("getRoot(...)", view);
        return view;
    }

    @Override
    public final void z() {
        this.M = true;
        // Only a showing dialog is cancelled; a dialog never built or already closed is left
        // alone.
        MessageDialog messageDialog = this.dialog;
        if (messageDialog != null) {
            if (!messageDialog.isShowing()) {
                messageDialog = null;
            }
            if (messageDialog != null) {
                messageDialog.cancel();
            }
        }
    }
}
