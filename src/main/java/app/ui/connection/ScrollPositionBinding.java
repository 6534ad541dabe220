/*
 * Builds the config picker: a title from the label map, and a header plus a RecyclerView for each
 * category that has at least one config. Each setter stores a view model, sets its own bit and
 * asks for a rebind. Three LiveData slots (labels 0, categories 1, filtered configs 2) set bits
 * 0x1 to 0x4 through onFieldChange. executeBindings clears and rebuilds the whole category list
 * whenever a bit in its list mask is set.
 */
package app.ui.connection;

import app.binding.BindingHolder;
import app.config.Category;
import app.config.Config;
import app.config.LabelMap;
import app.config2.AppConfigViewModel;
import app.config2.ConfigViewModel;
import app.config2.MainViewModel;
import app.config2.TextViewModel;
import app.di.ScopeBlock;
import app.ui.CategoryAdapter;
import app.ui.holder.ItemComparator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binds the config picker: one section per category, each listing that category's configs with a
 * CategoryAdapter. Bits: 0x1 labels, 0x2 categories, 0x4 configs, 0x8 config model, 0x10 app
 * config model, 0x20 main model, 0x40 text model, 0x80 initial pass.
 */
public final class ScrollPositionBinding extends BindingHolder {
    public final TextView titleText;
    public final NestedScrollView scrollView;
    public final LinearLayout categoryList;

    public ConfigViewModel configViewModel;
    public AppConfigViewModel appConfigViewModel;
    public MainViewModel mainViewModel;
    public TextViewModel textViewModel;
    public long dirtyFlags;

    public ScrollPositionBinding(View view) {
        // Four views are mapped; index 0 is not kept as a field.
        this(view, mapBindings(view, 4, null));
    }

    private ScrollPositionBinding(View view, Object[] bindings) {
        // Three observed slots: labels, categories and filtered configs.
        super(view, 3);
        titleText = (TextView) bindings[1];
        scrollView = (NestedScrollView) bindings[2];
        categoryList = (LinearLayout) bindings[3];
        setRootTag(view);
        synchronized(this) {
            // 0x80 is the initial pass bit, present in both masks, so the first pass sets the
            // title and builds the list.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Each setter sets only its own bit, so the next pass refreshes just the parts whose mask
     * includes that bit; the setters may be called in any order.
     */
    public final void setConfigViewModel(ConfigViewModel configViewModel) {
        this.configViewModel = configViewModel;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final void setAppConfigViewModel(AppConfigViewModel appConfigViewModel) {
        this.appConfigViewModel = appConfigViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final void setMainViewModel(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    public final void setTextViewModel(TextViewModel textViewModel) {
        this.textViewModel = textViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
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
        // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4; larger slots and nonzero operations are
        // ignored.
        if(operationFlag != 0 || localFieldId > 2) {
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
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0xc1 is labels, text model or initial pass.
        if((dirty & 0xc1L) != 0L) {
            MutableLiveData labelsLive = textViewModel != null ? textViewModel.textResult : null;
            observeLiveData(0, labelsLive);
            LabelMap labels = labelsLive != null ? (LabelMap) labelsLive.getValue() : null;
            // Without a label map the title keeps its layout text; with one, a missing key falls
            // back to the resource string.
            if(labels != null) {
                titleText.setText(labels.getLabel("LBL_CHOOSE_CONFIG", titleText.getResources().getString(2131689523)).getText());
            }
        }
        // 0x9e is categories, configs, config model, app config model or initial pass; a label
        // change alone does not rebuild the list.
        if((dirty & 0x9eL) != 0L) {
            ConfigViewModel configs = this.configViewModel;
            MutableLiveData categoriesLive = configs != null ? configs.categoriesLiveData : null;
            MutableLiveData configsLive = configs != null ? configs.filteredConfigsLiveData : null;
            observeLiveData(1, categoriesLive);
            observeLiveData(2, configsLive);
            Collection<?> categories = categoriesLive != null ? (Collection<?>) categoriesLive.getValue() : null;
            List<Config> configList = configsLive != null ? (List<Config>) configsLive.getValue() : null;
            // Every rebuild starts from an empty container, so when either list is null the picker
            // shows no sections.
            categoryList.removeAllViews();
            if(categories != null && configList != null) {
                // The sort runs on a copy, so the collection held by the LiveData keeps its order.
                ArrayList<Object> ordered = new ArrayList<>(categories);
                kotlin.collections.CollectionsKt.sortWith(ordered, new ItemComparator(new ScopeBlock(1), 1));
                // 12 dp in pixels; at density 2.0 this is 24 px above a header and 12 px below it.
                int padding = Math.round(12 * categoryList.getResources().getDisplayMetrics().density);
                for(Object item : ordered) {
                    Category category = (Category) item;
                    // Each category gets its own adapter over the full config list, sharing the
                    // two view models.
                    CategoryAdapter adapter = new CategoryAdapter(appConfigViewModel, configs);
                    adapter.filterByCategory(configList, category);
                    // A category with no configs after filtering gets neither a header nor a list.
                    if(adapter.items.isEmpty()) {
                        continue;
                    }
                    TextView header = new TextView(categoryList.getContext());
                    header.setText(category.getName());
                    // Headers copy the title's current colour, so they match it.
                    header.setTextColor(titleText.getCurrentTextColor());
                    header.setPadding(0, padding, 0, padding / 2);
                    categoryList.addView(header);
                    RecyclerView list = new RecyclerView(categoryList.getContext());
                    list.setLayoutManager(new LinearLayoutManager(categoryList.getContext()));
                    // With nested scrolling off, only the outer NestedScrollView scrolls, and each
                    // list grows to show all its rows.
                    list.setNestedScrollingEnabled(false);
                    list.setAdapter(adapter);
                    categoryList.addView(list);
                }
            }
        }
    }
}
