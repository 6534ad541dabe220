/*
 * Keeps one text row's ItemStringBinding, with its root as the item view, and the adapter that the
 * row's listener reads items from.
 */
package app.ui.holder;

import app.ui.StringAdapter;
import app.ui.connection.ItemStringBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one text row of StringAdapter.
 */
public final class StringViewHolder extends RecyclerView.ViewHolder {
    public final StringAdapter adapter;
    public final ItemStringBinding binding;

    public StringViewHolder(StringAdapter adapter, ItemStringBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
