/*
 * Data-binding holder for a dialog layout: it caches the views, and on each rebind styles both
 * buttons from the AppConfigViewModel's appConfigState. Setters and LiveData changes set bits in
 * dirtyFlags and request a rebind; executeBindings clears the bits.
 */
package app.ui.connection;

import adapters.BindingAdapter;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config2.AppConfigViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

/**
 * Binds the shared dialog layout (header, image, loading, text, two buttons) to the app config,
 * which styles the buttons. Bit 0x1 is the app resources slot, 0x2 the view model, 0x4 the initial
 * pass.
 */
public final class DialogBinding extends BindingHolder {
    public final TextView headerTitle;
    public final ImageView headerBtnClose;
    public final ImageView image;
    public final ProgressBar contentLoading;
    public final TextView contentText;
    public final LinearLayout secondaryView;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnSuccess;
    // the confirm button under the name the dialogs label it by
    public final AppCompatButton button;

    public AppConfigViewModel appConfigViewModel;
    public long dirtyFlags;

    public DialogBinding(View view) {
        // mapBindings resolves 9 slots. Slot 0 is the root and isn't stored in a field.
        this(view, mapBindings(view, 9, null));
    }

    private DialogBinding(View view, Object[] bindings) {
        // The 1 matches the single observed field id, 0, used in onFieldChange and
        // executeBindings.
        super(view, 1);
        headerTitle = (TextView) bindings[1];
        headerBtnClose = (ImageView) bindings[2];
        image = (ImageView) bindings[3];
        contentLoading = (ProgressBar) bindings[4];
        contentText = (TextView) bindings[5];
        secondaryView = (LinearLayout) bindings[6];
        btnCancel = (AppCompatButton) bindings[7];
        btnSuccess = (AppCompatButton) bindings[8];
        // button and btnSuccess are the same view, so styling btnSuccess styles button too.
        button = btnSuccess;
        setRootTag(view);
        synchronized(this) {
            // The initial bit makes the first pass run even before a view model is set. In that
            // case both buttons are styled with null resources.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public final void setAppConfigViewModel(AppConfigViewModel appConfigViewModel) {
        this.appConfigViewModel = appConfigViewModel;
        synchronized(this) {
            // Flags are changed under the lock because hasPendingBindings reads them and
            // executeBindings clears them.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final void setViewModel(AppConfigViewModel appConfigViewModel) {
        // Same effect as setAppConfigViewModel, under another setter name.
        setAppConfigViewModel(appConfigViewModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        // Only field 0 with operation 0 marks work. Other ids return false and leave the flags as
        // they were.
        if(localFieldId == 0 && operationFlag == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            // Clearing before reading means a change that arrives during this pass sets its bit
            // again and gets its own rebind.
            dirtyFlags = 0L;
        }
        AppConfigViewModel viewModel = this.appConfigViewModel;
        MutableLiveData resourcesLive = viewModel != null ? viewModel.appConfigState : null;
        // This runs on every pass with the current LiveData, or with null when no view model is
        // set.
        observeLiveData(0, resourcesLive);
        AppResources resources = resourcesLive != null ? (AppResources) resourcesLive.getValue() : null;
        // No bit is tested, so every pass restyles both buttons whatever changed.
        BindingAdapter.applyButtonStyle(btnSuccess, resources);
        BindingAdapter.applyButtonStyle(btnCancel, resources);
    }
}
