/*
 * Keeps one row's ItemCategoryBinding, with its root view as the holder's item view, so the
 * adapter can rebind that row.
 */
package app.ui.holder;

import app.ui.connection.ItemCategoryBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one config row of CategoryAdapter.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ItemCategoryBinding binding;

    public CategoryViewHolder(ItemCategoryBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
