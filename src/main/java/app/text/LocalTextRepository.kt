/*
 * Keeps the fetched texts and their version in MMKV under two fixed keys. NavigationController
 * turns the label list into a JSON string and back.
 */
package app.text

import app.config.LabelMap
import app.config.LabelText
import app.images.ImageLoader
import app.ui.NavigationController
import com.tencent.mmkv.MMKV

/** The texts as fetched (a JSON array under "texts"); a missing text shows the caller's fallback. */
@Suppress("UNUSED_PARAMETER")
class LocalTextRepository(
    private val mmkv: MMKV,
    imageLoader: ImageLoader,
    private val navigationController: NavigationController
) {
    /**
     * With nothing stored, load gives an empty LabelMap rather than null.
     */
    fun load(): LabelMap = LabelMap(mmkv.getString(KEY, null)?.let { navigationController.decode(it) } ?: emptyList())

    fun saveTexts(labels: List<LabelText>) {
        mmkv.putString(KEY, navigationController.encode(labels))
    }

    /**
     * Null until saveVersion has run once.
     */
    fun getVersion(): String? = mmkv.getString(VERSION_KEY, null)

    fun saveVersion(version: String) {
        mmkv.putString(VERSION_KEY, version)
    }

    private companion object {
        const val KEY = "texts"
        const val VERSION_KEY = "text_version"
    }
}
