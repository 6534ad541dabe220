package app.data

import com.tencent.mmkv.MMKV

/** The text values a local repository keeps in the app's MMKV store. */
class KeyValueStore(private val mmkv: MMKV) {
    fun put(key: String, value: String) {
        mmkv.putString(key, value)
    }

    /**
     * A key never put gives null, not an empty string.
     */
    fun get(key: String): String? = mmkv.getString(key, null)
}
