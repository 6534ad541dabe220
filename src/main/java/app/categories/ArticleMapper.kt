package app.categories

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences, read as text values (the categories' "content" fallback). */
class ArticleMapper(context: Context) {
    /**
     * This is the file the default preferences live in, packageName plus "_preferences".
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Non-string values become their text, such as "true" or "5".
     */
    fun get(): Map<String, String?> = preferences.all.mapValues { it.value?.toString() }
}
