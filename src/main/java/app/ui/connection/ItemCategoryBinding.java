/*
 * Binds one config row to a Config, to the config view model and to the app config model, and
 * makes a row click select that config. LiveData slot 0 watches the app resources and slot 1
 * watches the current config. Changes in either slot reach onFieldChange as bits 0x1 or 0x2 in
 * dirtyFlags. executeBindings takes and clears all bits under the lock, then refreshes only the
 * views whose bits are set.
 */
package app.ui.connection;

import app.binding.BindingHolder;
import app.config.AppResources;
import app.config.Category;
import app.config.Config;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import adapters.BindingAdapter;
import listeners.ActionHandler;
import listeners.ClickListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

/**
 * Binds one config row of the picker: its name and mode, marked when it is the current config; a
 * click makes it the current config. Bits: 0x1 app resources, 0x2 current config, 0x4 config, 0x8
 * listener, 0x10 category, 0x20 action handler, 0x40 initial pass.
 */
public final class ItemCategoryBinding extends BindingHolder implements ActionHandler {
    public final LinearLayout rowLayout;
    public final TextView nameText;
    public final TextView modeText;

    public Config config;
    public Category category;
    public ConfigViewModel actionHandler;
    public AppConfigViewModel listener;
    public long dirtyFlags;

    public ItemCategoryBinding(View view) {
        // Three views are mapped, in the order the constructor reads them: the row layout, the
        // name and the mode.
        this(view, mapBindings(view, 3, null));
    }

    private ItemCategoryBinding(View view, Object[] bindings) {
        // Two observed slots, matching the two observeLiveData indexes used in executeBindings.
        super(view, 2);
        rowLayout = (LinearLayout) bindings[0];
        nameText = (TextView) bindings[1];
        modeText = (TextView) bindings[2];
        rowLayout.setOnClickListener(new ClickListener(this, 1));
        setRootTag(view);
        synchronized(this) {
            // 0x40 is the initial pass bit, and it is part of all three masks in executeBindings,
            // so the first pass fills every view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(int viewId) {
        // Both fields are read once into locals, and nothing happens unless both are set; a click
        // on a row bound before its view model does nothing.
        ConfigViewModel viewModel = this.actionHandler;
        Config item = this.config;
        if(viewModel != null && item != null) {
            viewModel.setCurrentConfigId(item.getId());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int operationFlag, Object observable) {
        // Only slots 0 and 1 with operation 0 mark the row dirty; for example, slot 1 sets 1 << 1
        // = 0x2, the current config bit.
        if(operationFlag != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized(this) {
            // Taking the bits and clearing them under the lock means a change that arrives during
            // this pass sets new bits for the next pass, not lost ones.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        Config item = this.config;
        // 0x44 is the config bit or the initial pass; a null config clears both texts.
        if((dirty & 0x44L) != 0L) {
            nameText.setText(item != null ? item.getName() : null);
            modeText.setText(item != null ? item.getModeName() : null);
        }
        // 0x49 is resources, listener or initial pass; observeLiveData moves slot 0 to the new
        // listener's LiveData.
        if((dirty & 0x49L) != 0L) {
            MutableLiveData resourcesLive = listener != null ? listener.appConfigState : null;
            observeLiveData(0, resourcesLive);
            AppResources resources = resourcesLive != null ? (AppResources) resourcesLive.getValue() : null;
            int textColor = BindingAdapter.textColor(resources);
            nameText.setTextColor(textColor);
            modeText.setTextColor(textColor);
        }
        if((dirty & 0x66L) != 0L) {
            MutableLiveData currentLive = actionHandler != null ? actionHandler.currentConfigLiveData : null;
            observeLiveData(1, currentLive);
            Config current = currentLive != null ? (Config) currentLive.getValue() : null;
            // The row is marked only when both ids match; for example, current id 7 and row id 7
            // mark it, and a null current config leaves it unmarked.
            rowLayout.setSelected(item != null && current != null && current.getId() == item.getId());
        }
    }
}
