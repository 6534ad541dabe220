package app.config3

import android.content.Context

/** The app config shipped with the app, used until one is fetched. */
class AppConfigAssetsLoader(private val context: Context) {
    /**
     * Read whole as text. A missing asset throws IOException.
     */
    fun load(): String = context.assets.open(ASSET).bufferedReader().use { it.readText() }

    private companion object {
        const val ASSET = "app_config.json"
    }
}
