/*
 * Gson reads the text as a map from string keys to values and wraps it in AppResources; a JSON
 * null gives an empty map instead.
 */
package app.config3

import app.config.AppResources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reads the app config's JSON object into AppResources. */
class EncodingConfig {
    private val gson = Gson()

    fun decode(json: String): AppResources {
        val entries: Map<String, Any?>? = gson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
        return AppResources(entries ?: emptyMap())
    }
}
