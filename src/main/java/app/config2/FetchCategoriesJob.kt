/*
 * Fetches the categories for an app id. An empty answer throws IllegalArgumentException, so it
 * never reaches the caller.
 */
package app.config2

import app.config.Category

class FetchCategoriesJob(private val viewModel: ConfigViewModel, private val appId: String) {
    fun execute(): List<Category> {
        val categories = viewModel.remoteCategoryRepository.fetchCategories(appId)
        require(categories.isNotEmpty()) { "Category list must not be empty." }
        return categories
    }
}
