/*
 * Fragment whose inflated layout, holding a NestedScrollView, is used as the content of a
 * BaseDialog. y inflates the layout into binding. H binds four view models, installs the layout
 * root in the dialog, restores the scroll offset saved in the scroll_position preferences,
 * attaches a scroll listener, and ties the dialog to show, hide and clear-data events. z cancels
 * the dialog if it is still showing.
 */
package app.hotspot;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.protobuf.E0_2;

import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.listeners.ScrollChangeListener;
import app.main.actions.ObserverAdapter;
import app.ui.connection.ScrollPositionBinding;

public final class ScrollPositionFragment extends fragment.BaseFragment {
    /**
     * Set in y. If its root is null, H stops before creating the dialog, the scroll restore or the
     * observers.
     */
    public ScrollPositionBinding binding;
    /**
     * Created in H; it stays null when the binding has no root, and DialogVisibilityHandler then
     * skips show and hide.
     */
    public BaseDialog dialog;
    /**
     * ScrollViewModelLazy ids map userLazy to ConfigViewModel, configLazy to AppConfigViewModel,
     * tokenLazy to TextViewModel and serverLazy to MainViewModel.
     */
    public final Object userLazy = E0_2.p(P4.d_2.NONE, new ScrollViewModelLazy(this, 0));
    public final Object configLazy = E0_2.p(P4.d_2.NONE, new ScrollViewModelLazy(this, 1));
    public final Object tokenLazy = E0_2.p(P4.d_2.NONE, new ScrollViewModelLazy(this, 2));
    public final Object serverLazy = E0_2.p(P4.d_2.NONE, new ScrollViewModelLazy(this, 3));

    @Override
    public final void H(View view) {
        d5.i.e("view", view);
        ScrollPositionBinding scrollPositionBinding = this.binding;
        Object obj = this.userLazy;
        Object obj2 = this.configLazy;
        if (scrollPositionBinding != null) {
            scrollPositionBinding.setConfigViewModel((ConfigViewModel) ((P4.c_2) obj).getValue());
            scrollPositionBinding.setAppConfigViewModel((AppConfigViewModel) ((P4.c_2) obj2).getValue());
            scrollPositionBinding.setMainViewModel((MainViewModel) ((P4.c_2) this.serverLazy).getValue());
            scrollPositionBinding.setTextViewModel((TextViewModel) ((P4.c_2) this.tokenLazy).getValue());
            scrollPositionBinding.setLifecycleOwner(p());
        }
        BaseDialog baseDialog = new BaseDialog(M());
        app.binding.BindingHolder bindingHolder = this.binding;
        if (bindingHolder != null) {
            View view2 = bindingHolder.root;
            // Without a root there is nothing to show, so the dialog, scroll restore and event
            // observers are all skipped.
            if (view2 == null) {
                return;
            }
            baseDialog.setContentView(view2);
            this.dialog = baseDialog;
            // Offsets are read from a private preferences file. Missing keys give 0, so a first
            // run starts at the top-left.
            SharedPreferences sharedPreferences = L().getSharedPreferences("scroll_position", Context.MODE_PRIVATE);
            int i = sharedPreferences.getInt("scroll_position_x", 0);
            int i2 = sharedPreferences.getInt("scroll_position_y", 0);
            ScrollPositionBinding scrollPositionBinding2 = this.binding;
            if (scrollPositionBinding2 != null) {
                View scrollView = scrollPositionBinding2.scrollView;
                if (scrollView != null) {
                    // The restore is posted rather than run immediately, so it happens on a later
                    // turn of the UI loop, after the scroll view has laid out its content.
                    scrollView.post(new ScrollRestoreRunnable(this, i, i2));
                }
            }
            ScrollPositionBinding scrollPositionBinding3 = this.binding;
            if (scrollPositionBinding3 != null) {
                NestedScrollView nestedScrollView = scrollPositionBinding3.scrollView;
                if (nestedScrollView != null) {
                    nestedScrollView.setOnScrollChangeListener(new ScrollChangeListener(6, this));
                }
            }
            ((ConfigViewModel) ((P4.c_2) obj).getValue()).showDialogEvent.observe(p(), new ObserverAdapter(new DialogVisibilityHandler(this, 0), 3));
            ((ConfigViewModel) ((P4.c_2) obj).getValue()).hideDialogEvent.observe(p(), new ObserverAdapter(new DialogVisibilityHandler(this, 1), 3));
            ((AppConfigViewModel) ((P4.c_2) obj2).getValue()).clearDataEvent.observe(p(), new ObserverAdapter(new DialogVisibilityHandler(this, 2), 3));
        }
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        d5.i.e("inflater", layoutInflater);
        ScrollPositionBinding inflatedBinding = (ScrollPositionBinding) bindings.BindingInflater.inflate(layoutInflater, 2131558432, null);
        this.binding = inflatedBinding;
        d5.i.b(inflatedBinding);
        View view = inflatedBinding.root;
        d5.i.d("getRoot(...)", view);
        return view;
    }

    @Override
    public final void z() {
        this.M = true;
        // Only a showing dialog is cancelled; otherwise nothing happens.
        BaseDialog baseDialog = this.dialog;
        if (baseDialog != null) {
            if (!baseDialog.isShowing()) {
                baseDialog = null;
            }
            if (baseDialog != null) {
                baseDialog.cancel();
            }
        }
    }
}
