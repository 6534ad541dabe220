/*
 * Shows a RecyclerView list of the Config items that belong to one Category. filterByCategory
 * replaces the items with the configs whose category id matches, sorts them and records the
 * category. Each bound row then receives its Config, that category and both view models through
 * its data binding.
 */
package app.ui;

import app.config.Category;
import app.config.Config;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.di.ScopeBlock;
import app.ui.connection.ItemCategoryBinding;
import app.ui.holder.CategoryViewHolder;
import app.ui.holder.ItemComparator;

import kotlin.collections.CollectionsKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ConfigViewModel actionHandler;
    /**
     * Holds Config objects; filterByCategory fills it and sets selectedCategory in the same call,
     * so rows bound from that data see the category they were filtered by.
     */
    public final ArrayList items;
    public final AppConfigViewModel listener;
    /**
     * Null until filterByCategory first runs.
     */
    public Category selectedCategory;

    public CategoryAdapter(AppConfigViewModel appConfigListItemListener, ConfigViewModel configActionHandler) {
        this.listener = appConfigListItemListener;
        this.actionHandler = configActionHandler;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Category category = this.selectedCategory;
        Config config = (Config) this.items.get(position);
        ItemCategoryBinding itemCategoryBinding = categoryViewHolder.binding;
        // Each variable goes through the same steps: store it, set its dirty bit under the
        // binding's lock, notify its property id and request a rebind. The bits are config 4,
        // category 16, actionHandler 32 and listener 8.
        itemCategoryBinding.config = config;
        synchronized (itemCategoryBinding) {
            itemCategoryBinding.dirtyFlags |= 4;
        }
        itemCategoryBinding.notifyPropertyChanged(5);
        itemCategoryBinding.requestRebind();
        itemCategoryBinding.category = category;
        synchronized (itemCategoryBinding) {
            itemCategoryBinding.dirtyFlags |= 16;
        }
        itemCategoryBinding.notifyPropertyChanged(2);
        itemCategoryBinding.requestRebind();
        ConfigViewModel configViewModel = this.actionHandler;
        itemCategoryBinding.actionHandler = configViewModel;
        synchronized (itemCategoryBinding) {
            itemCategoryBinding.dirtyFlags |= 32;
        }
        itemCategoryBinding.notifyPropertyChanged(3);
        itemCategoryBinding.requestRebind();
        AppConfigViewModel appConfigViewModel = this.listener;
        itemCategoryBinding.listener = appConfigViewModel;
        synchronized (itemCategoryBinding) {
            itemCategoryBinding.dirtyFlags |= 8;
        }
        itemCategoryBinding.notifyPropertyChanged(1);
        itemCategoryBinding.requestRebind();
        // Applies the pending values now, so a recycled row never draws with the previous item's
        // data.
        itemCategoryBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        ItemCategoryBinding itemCategoryBinding = (ItemCategoryBinding) bindings.BindingInflater.inflate(layoutInflaterFrom, 2131558439, viewGroup);
        d5.i.d("inflate(...)", itemCategoryBinding);
        return new CategoryViewHolder(itemCategoryBinding);
    }

    public final void filterByCategory(List<Config> list, Category category) {
        d5.i.e("data", list);
        d5.i.e("category", category);
        final ArrayList arrayList = this.items;
        // The old items are dropped even when no config matches, which leaves an empty list.
        arrayList.clear();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : list) {
            // Example: given configs with category ids 1, 2 and 1 and a category whose id is 1,
            // the first and third configs are kept.
            if (((Config) obj).getCategoryId() == category.getId()) {
                arrayList2.add(obj);
            }
        }
        arrayList.addAll(arrayList2);
        ScopeBlock scopeBlock = new ScopeBlock(2);
        // Sorting happens in place after filtering, so the comparator sees only matching configs.
        CollectionsKt.sortWith(arrayList, new ItemComparator(scopeBlock, 1));
        // No change notification is raised here, so the rows on screen refresh only when the
        // adapter is notified separately.
        this.selectedCategory = category;
    }
}
