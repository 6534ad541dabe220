/*
 * Shows the hotspot controls inside a BaseDialog. onCreateView inflates the data binding and
 * stores it. onViewCreated then feeds the view models into the binding, puts the binding root into
 * a new dialog, observes showMenuDialog, and attaches HotspotClickListener indices 0 to 6 to seven
 * buttons. onDestroyView cancels the dialog if it is still showing. The binding, dialog and
 * delegate fields are shared with the listeners, which read them when clicked.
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
import app.main.actions.ObserverAdapter;
import app.ui.connection.HotspotDialogBinding;

import bindings.BindingInflater;

import com.google.protobuf.E0_2;

import fragment.BaseFragment;
import androidx.lifecycle.LifecycleOwner;

import core.LazyMode;
import core.LazyValue;

import runtime.NullChecks;

public final class HotspotFragment extends BaseFragment {
    /**
     * Assigned only once the binding root has been set as the dialog's content; the close listener
     * and onDestroyView both handle it being null.
     */
    public app.hotspot.BaseDialog dialog;
    /**
     * Assigned in onCreateView, which must run before onViewCreated for anything to be bound or
     * wired.
     */
    public HotspotDialogBinding binding;

    /**
     * Lazy MainViewModel from provider index 2, read for showMenuDialog and by the airplane mode
     * listener.
     */
    public final Object viewModel$delegate;

    /**
     * Lazy AppConfigViewModel from provider index 0; it is bound as configModel and used by
     * listener indices 3 to 6.
     */
    public final Object panelModel$delegate;
    /**
     * Lazy TextViewModel from provider index 1, bound as textModel.
     */
    public final Object stateModel$delegate;

    public HotspotFragment() {
        // All three delegates share mode NONE; each provider gets this fragment as owner, and
        // every later read casts the delegate to LazyValue.
        LazyMode mode = LazyMode.NONE;
        panelModel$delegate = E0_2.p(mode, new HotspotViewModelProvider(this, 0));
        stateModel$delegate = E0_2.p(mode, new HotspotViewModelProvider(this, 1));
        viewModel$delegate = E0_2.p(mode, new HotspotViewModelProvider(this, 2));
    }

    @Override
    public final void onViewCreated(View view) {
        NullChecks.checkParameterNotNull("view", view);
        HotspotDialogBinding binding = this.binding;
        // Without a binding, the model wiring is skipped, yet a dialog is still built from
        // requireContext below and then left unused, because the later binding check fails as
        // well.
        if (binding != null) {
            AppConfigViewModel appConfigViewModelValue = (AppConfigViewModel) ((LazyValue) this.panelModel$delegate).getValue();
            // Both variant branches do the same thing: store the model, set dirty bit 8 under the
            // binding's monitor, notify property 1, and request a rebind. The text model below
            // follows the same pattern with bit 4 and property 8.
            switch (binding.bindingVariant) {
                case 0:
                    binding.configModel = appConfigViewModelValue;
                    synchronized (binding) {
                        // The OR keeps any other dirty bits that are still pending.
                        binding.dirtyFlags |= 8;
                    }
                    binding.notifyPropertyChanged(1);
                    binding.requestRebind();
                    break;
                default:
                    binding.configModel = appConfigViewModelValue;
                    synchronized (binding) {
                        binding.dirtyFlags |= 8;
                    }
                    binding.notifyPropertyChanged(1);
                    binding.requestRebind();
                    break;
            }
            TextViewModel textViewModelValue = (TextViewModel) ((LazyValue) this.stateModel$delegate).getValue();
            switch (binding.bindingVariant) {
                case 0:
                    binding.textModel = textViewModelValue;
                    synchronized (binding) {
                        binding.dirtyFlags |= 4;
                    }
                    binding.notifyPropertyChanged(8);
                    binding.requestRebind();
                    break;
                default:
                    binding.textModel = textViewModelValue;
                    synchronized (binding) {
                        binding.dirtyFlags |= 4;
                    }
                    binding.notifyPropertyChanged(8);
                    binding.requestRebind();
                    break;
            }
            // Bound LiveData expressions follow the view's lifecycle owner.
            binding.setLifecycleOwner(this.getViewLifecycleOwner());
        }
        app.hotspot.BaseDialog dialog = new BaseDialog(requireContext());
        HotspotDialogBinding binding2 = this.binding;
        if (binding2 != null) {
            View root = binding2.root;
            if (root != null) {
                dialog.setContentView(root);
                // The field is assigned only after setContentView, so the listeners never see a
                // dialog without content.
                this.dialog = dialog;
                MutableLiveData showMenuDialog = ((MainViewModel) ((LazyValue) this.viewModel$delegate).getValue()).showMenuDialog;
                LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                // AppStartup(4, this) is the observer callback, and ObserverAdapter variant 2
                // wraps it; StatusFragment passes 3 and 1 instead.
                AppStartup observerCallback = new AppStartup(4, this);
                // Menu dialog requests are observed only while the view lifecycle is active.
                showMenuDialog.observe(lifecycleOwner, new ObserverAdapter(observerCallback, 2));
                // Each button is read from a fresh read of binding and skipped if absent. Indices
                // 0 to 6 go to close, service toggle, flag toggle, status, loading, content and
                // config, in that order.
                HotspotDialogBinding binding3 = this.binding;
                if (binding3 != null) {
                    View findViewById = binding3.closeButton;
                    if (findViewById != null) {
                        findViewById.setOnClickListener(new HotspotClickListener(this, 0));
                    }
                }
                HotspotDialogBinding binding4 = this.binding;
                if (binding4 != null) {
                    View findViewById2 = binding4.serviceToggleButton;
                    if (findViewById2 != null) {
                        findViewById2.setOnClickListener(new HotspotClickListener(this, 1));
                    }
                }
                HotspotDialogBinding binding5 = this.binding;
                if (binding5 != null) {
                    View findViewById3 = binding5.flagToggleButton;
                    if (findViewById3 != null) {
                        findViewById3.setOnClickListener(new HotspotClickListener(this, 2));
                    }
                }
                HotspotDialogBinding binding6 = this.binding;
                if (binding6 != null) {
                    View findViewById4 = binding6.statusButton;
                    if (findViewById4 != null) {
                        findViewById4.setOnClickListener(new HotspotClickListener(this, 3));
                    }
                }
                HotspotDialogBinding binding7 = this.binding;
                if (binding7 != null) {
                    View findViewById5 = binding7.loadingButton;
                    if (findViewById5 != null) {
                        findViewById5.setOnClickListener(new HotspotClickListener(this, 4));
                    }
                }
                HotspotDialogBinding binding8 = this.binding;
                if (binding8 != null) {
                    View findViewById6 = binding8.contentButton;
                    if (findViewById6 != null) {
                        findViewById6.setOnClickListener(new HotspotClickListener(this, 5));
                    }
                }
                HotspotDialogBinding binding9 = this.binding;
                if (binding9 != null) {
                    View findViewById7 = binding9.configButton;
                    if (findViewById7 != null) {
                        findViewById7.setOnClickListener(new HotspotClickListener(this, 6));
                    }
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameterNotNull("inflater", layoutInflater);
        // Inflates the layout with no parent. The result is stored before the null checks, so a
        // null binding is left in the field when checkNotNull fails.
        HotspotDialogBinding binding = (HotspotDialogBinding) BindingInflater.inflate(layoutInflater, 2131558433, null);
        this.binding = binding;
        NullChecks.checkNotNull(binding);
        // The same root is returned as this fragment's view and later set as the dialog's content.
        NullChecks.checkExpressionNotNull("getRoot(...)", binding.root);
        return binding.root;
    }

    @Override
    public final void onDestroyView() {
        // Only a dialog that is still showing is cancelled; the field keeps its reference.
        super.onDestroyView();
        app.hotspot.BaseDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            app.hotspot.BaseDialog dialog1 = this.dialog;
            if (dialog1 != null) {
                dialog1.cancel();
            }
        }
    }
}
