/*
 * Shows a status dialog. onCreateView inflates the binding and stores it. onViewCreated passes the
 * three view models to the binding through its setters, puts the root into a new BaseDialog, gives
 * the action button a DialogCallback bound to that dialog, and observes showLoggerDialog. Unlike
 * HotspotFragment, a missing binding throws rather than being skipped.
 */
package app.hotspot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.config2.AppConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.di.AppStartup;
import app.main.actions.DialogCallback;
import app.main.actions.ObserverAdapter;
import app.ui.connection.StatusDialogBinding;

import bindings.BindingInflater;

import com.google.protobuf.E0_2;

import fragment.BaseFragment;
import androidx.lifecycle.LifecycleOwner;

import core.LazyMode;
import core.LazyValue;

import runtime.NullChecks;

public final class StatusFragment extends BaseFragment {
    public StatusDialogBinding binding;
    public app.hotspot.BaseDialog dialog;

    /**
     * Lazy MainViewModel from provider index 2; it also supplies showLoggerDialog.
     */
    public final Object viewModel$delegate;

    /**
     * AppConfigViewModel comes from provider index 0; the next field holds TextViewModel from
     * index 1.
     */
    public final Object panelModel$delegate;
    public final Object stateModel$delegate;

    public StatusFragment() {
        LazyMode mode = LazyMode.NONE;
        panelModel$delegate = E0_2.p(mode, new app.hotspot.DialogViewModelProvider(this, 0));
        stateModel$delegate = E0_2.p(mode, new DialogViewModelProvider(this, 1));
        viewModel$delegate = E0_2.p(mode, new app.hotspot.DialogViewModelProvider(this, 2));

    }

    @Override
    public final void onViewCreated(View view) {
        NullChecks.checkParameterNotNull("view", view);
        StatusDialogBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            // throw null ends the branch for the compiler; if throwUninitialized returned, it
            // would still raise a NullPointerException.
            throw null;
        }
        binding.setAppConfigViewModel((AppConfigViewModel) ((LazyValue) this.panelModel$delegate).getValue());
        // Kept in a local so one delegate serves both the setter here and the showLoggerDialog
        // lookup below.
        Object viewModelDelegate = this.viewModel$delegate;
        binding.setMainViewModel((MainViewModel) ((LazyValue) viewModelDelegate).getValue());
        binding.setTextViewModel((TextViewModel) ((LazyValue) this.stateModel$delegate).getValue());
        // Bound LiveData expressions follow the view's lifecycle owner.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        app.hotspot.BaseDialog dialog = new BaseDialog(requireContext());
        StatusDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        NullChecks.checkExpressionNotNull("getRoot(...)", binding2.root);
        dialog.setContentView(binding2.root);
        StatusDialogBinding binding3 = this.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        // DialogCallback variant 1 receives the new dialog itself rather than reading the field,
        // which is assigned only afterwards.
        View.OnClickListener listener = new DialogCallback(dialog, 1);
        binding3.actionButton.setOnClickListener(listener);
        this.dialog = dialog;
        MutableLiveData showLoggerDialog = ((MainViewModel) ((LazyValue) viewModelDelegate).getValue()).showLoggerDialog;
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        // AppStartup(3, this) is the observer callback, and ObserverAdapter variant 1 wraps it.
        AppStartup observerCallback = new AppStartup(3, this);
        // Logger dialog requests are observed only while the view lifecycle is active.
        showLoggerDialog.observe(lifecycleOwner, new ObserverAdapter(observerCallback, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameterNotNull("inflater", layoutInflater);
        // The binding is stored first; a null result then goes through throwUninitialized.
        StatusDialogBinding binding = (StatusDialogBinding) BindingInflater.inflate(layoutInflater, 2131558441, null);
        this.binding = binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        NullChecks.checkExpressionNotNull("getRoot(...)", binding.root);
        return binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        app.hotspot.BaseDialog dialog = this.dialog;
        if (dialog != null) {
            // A dialog that is no longer showing is left alone; only a visible one is cancelled.
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }
}
