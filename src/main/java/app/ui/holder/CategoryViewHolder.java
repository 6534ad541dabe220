package app.ui.holder;

import app.ui.connection.ItemCategoryBinding;

import r0.Y_2;

/**
 * Holds one config row of CategoryAdapter.
 */
public final class CategoryViewHolder extends Y_2 {
    public final ItemCategoryBinding binding;

    public CategoryViewHolder(ItemCategoryBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
