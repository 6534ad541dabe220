package app.ui.holder;

import app.ui.StringAdapter;
import app.ui.connection.ItemStringBinding;

import r0.Y_2;

/**
 * Holds one text row of StringAdapter.
 */
public final class StringViewHolder extends Y_2 {
    public final StringAdapter adapter;
    public final ItemStringBinding binding;

    public StringViewHolder(StringAdapter adapter, ItemStringBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
