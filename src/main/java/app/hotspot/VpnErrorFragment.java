/*
 * Shows a MessageDialog whose labels are keyed LBL_VPN_PERMISSION_DENIED, and can open the system
 * VPN settings. y inflates the DialogBinding. H binds the AppConfigViewModel, builds the dialog
 * and registers three VpnErrorObserver kinds: TextViewModel labels fill the dialog,
 * appConfigVersion events show it, and appConfigLoading events open the VPN settings. z cancels
 * the dialog if it is showing.
 */
package app.hotspot;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config2.AppConfigViewModel;
import app.config2.TextViewModel;
import app.main.actions.ObserverAdapter;
import app.ui.connection.DialogBinding;

import com.google.protobuf.E0_2;

public final class VpnErrorFragment extends fragment.BaseFragment {
    public MessageDialog dialog;
    public DialogBinding binding;
    public final Object appViewModel;
    public final Object configViewModel;

    public VpnErrorFragment() {
        P4.d_2 lazyMode = P4.d_2.NONE;
        // Index 0 gives the AppConfigViewModel and 1 the TextViewModel, matching the casts used in
        // H.
        this.appViewModel = E0_2.p(lazyMode, new VpnViewModelLazy(this, 0));
        this.configViewModel = E0_2.p(lazyMode, new VpnViewModelLazy(this, 1));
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
        // The dialog must exist before the observers are registered, because the label and show
        // branches dereference it and throw while it is null.
        this.dialog = new MessageDialog(context, dialogBinding);
        this.dialog.showContent();
        ((TextViewModel) ((P4.c_2) this.configViewModel).getValue()).textResult.observe(p(), new ObserverAdapter(new VpnErrorObserver(this, 0), 8));
        ((AppConfigViewModel) ((P4.c_2) appLazy).getValue()).appConfigVersion.observe(p(), new ObserverAdapter(new VpnErrorObserver(this, 1), 8));
        ((AppConfigViewModel) ((P4.c_2) appLazy).getValue()).appConfigLoading.observe(p(), new ObserverAdapter(new VpnErrorObserver(this, 2), 8));
    }

    @Override
    public View y(LayoutInflater layoutinflater, ViewGroup viewgroup) {
        d5.Intrinsics.e("inflater", layoutinflater);
        // Same inflation as the other dialog fragments; H reads this binding and throws if it was
        // never stored.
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
        // Cancels the dialog only if H created it and it is currently showing.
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
