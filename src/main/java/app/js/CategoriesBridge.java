/*
 * Builds, for page script in a WebView, a JSON array from the view model's category and config
 * LiveData values at the moment of the call. Under each category it nests the configs whose
 * category id matches.
 */
package app.js;

import android.webkit.JavascriptInterface;

import app.config.Category;
import app.config.Config;
import app.config2.ConfigViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.List;

/**
 * DtGetConfigs: the categories as a JSON array, each with its configs under "items".
 */
public final class CategoriesBridge {
    public final ConfigViewModel config;

    public CategoriesBridge(ConfigViewModel config) {
        this.config = config;
    }

    @JavascriptInterface
    public final String execute() {
        Gson gson = new Gson();
        JsonArray result = new JsonArray();
        Collection<Category> categories = this.config.categoriesLiveData.getValue();
        List<Config> configs = this.config.filteredConfigsLiveData.getValue();
        // Without categories the result is "[]" even when configs exist, because configs are only
        // reached through a category.
        if (categories == null) {
            return result.toString();
        }
        for (Category category : categories) {
            JsonObject item = gson.toJsonTree(category).getAsJsonObject();
            JsonArray items = new JsonArray();
            // Null configs still emit every category, each with an empty items array.
            if (configs != null) {
                for (Config config : configs) {
                    // A config whose category id matches no category is left out, and one category
                    // can gather several configs.
                    if (config.getCategoryId() == category.getId()) {
                        items.add(gson.toJsonTree(config));
                    }
                }
            }
            item.add("items", items);
            result.add(item);
        }
        return result.toString();
    }
}
