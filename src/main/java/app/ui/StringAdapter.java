/*
 * Shows a RecyclerView list of strings; each row is bound to its text and to the
 * AppConfigViewModel given at construction. Rows come from items, which is filled from outside the
 * adapter. Each view holder keeps a reference back to this adapter, and binding reads the listener
 * through it.
 */
package app.ui;

import app.config2.AppConfigViewModel;
import app.ui.connection.ItemStringBinding;
import app.ui.holder.StringLongClickListener;
import app.ui.holder.StringViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class StringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position during binding; whoever changes this list must notify the adapter so the
     * rows stay in step with it.
     */
    public final ArrayList items;
    public final AppConfigViewModel listener;

    public StringAdapter(AppConfigViewModel appConfigListListener) {
        this.listener = appConfigListListener;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        ItemStringBinding itemStringBinding = (ItemStringBinding) bindings.BindingInflater.inflate(layoutInflaterFrom, 2131558440, viewGroup);
        d5.i.d("inflate(...)", itemStringBinding);
        return new StringViewHolder(this, itemStringBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder stringViewHolder = (StringViewHolder) holder;
        String str = (String) this.items.get(position);
        d5.i.e("item", str);
        ItemStringBinding itemStringBinding = stringViewHolder.binding;
        // Each variable goes through the same steps: store it, set its dirty bit under the
        // binding's lock, notify its property id and request a rebind. item uses bit 2 and id 6;
        // listener uses bit 4 and id 1.
        itemStringBinding.item = str;
        synchronized (itemStringBinding) {
            itemStringBinding.dirtyFlags |= 2;
        }
        itemStringBinding.notifyPropertyChanged(6);
        itemStringBinding.requestRebind();
        // Holders made by onCreateViewHolder carry this adapter, so this reads this adapter's own
        // listener field.
        AppConfigViewModel appConfigViewModel = stringViewHolder.adapter.listener;
        itemStringBinding.listener = appConfigViewModel;
        synchronized (itemStringBinding) {
            itemStringBinding.dirtyFlags |= 4;
        }
        itemStringBinding.notifyPropertyChanged(1);
        itemStringBinding.requestRebind();
        // Applies the values at once, so a recycled row never draws stale text.
        itemStringBinding.executePendingBindings();
        // A new listener is set on every bind and replaces the one a recycled row carried.
        itemStringBinding.rowText.setOnLongClickListener(new StringLongClickListener(stringViewHolder, this));
    }
}
