/*
 * Stores fetched categories in MMKV through KeyValueStore, as one JSON array under "categories".
 */
package app.category

import app.categories.ArticleMapper
import app.config.Category
import app.data.KeyValueStore
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class LocalCategoryRepository(mmkv: MMKV, val preferencesProvider: ArticleMapper) {
    val store = KeyValueStore(mmkv)

    fun saveCategories(categories: List<Category>) {
        // Gson writes each category as an object with id, name and sorter.
        store.put("categories", Gson().toJson(categories))
    }
}
