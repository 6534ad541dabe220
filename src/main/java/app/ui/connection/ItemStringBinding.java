/*
 * Shows one String in a TextView and colours it from the app config state. It watches that
 * LiveData in slot 0, so a colour change rebinds the row.
 */
package app.ui.connection;

import adapters.BindingAdapter;
import app.binding.BindingHolder;
import app.config.AppResources;
import app.config2.AppConfigViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

/**
 * Binds one text row (a log line) in the app config's text colour. Bits: 0x1 app resources, 0x2
 * item, 0x4 listener, 0x8 initial pass.
 */
public final class ItemStringBinding extends BindingHolder {
    // the row's text view, which takes the long click
    public final TextView rowText;

    public String item;
    public AppConfigViewModel listener;
    public long dirtyFlags;

    public ItemStringBinding(View view) {
        // One view is mapped, the row's text view.
        this(view, mapBindings(view, 1, null));
    }

    private ItemStringBinding(View view, Object[] bindings) {
        super(view, 1);
        rowText = (TextView) bindings[0];
        setRootTag(view);
        synchronized(this) {
            // 0x8 is the initial pass bit, and it is part of both masks below, so the first pass
            // sets the text and the colour.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        // Only a change in slot 0, the resources, marks the row dirty, as bit 0x1.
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
        long dirty;
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0xa is the item bit or the initial pass.
        if((dirty & 0xaL) != 0L) {
            rowText.setText(item);
        }
        // 0xd is resources, listener or initial pass; a new listener moves slot 0 onto its own
        // LiveData.
        if((dirty & 0xdL) != 0L) {
            MutableLiveData resourcesLive = listener != null ? listener.appConfigState : null;
            observeLiveData(0, resourcesLive);
            AppResources resources = resourcesLive != null ? (AppResources) resourcesLive.getValue() : null;
            rowText.setTextColor(BindingAdapter.textColor(resources));
        }
    }
}
