/*
 * Keeps the CDN list in MMKV through KeyValueStore, as a JSON array under "cdns". loadCdns reads
 * back what saveCdns writes.
 */
package app.cdn

import app.analytics.AnalyticsTracker
import app.config.CdnItem
import app.data.KeyValueStore
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

@Suppress("UNUSED_PARAMETER")
class LocalCdnRepository(mmkv: MMKV, analyticsTracker: AnalyticsTracker) {
    val gson = Gson()
    val store = KeyValueStore(mmkv)

    fun loadCdns(): List<CdnItem> {
        // When nothing is stored yet, the result is an empty list, not null.
        val json = store.get("cdns") ?: return emptyList()
        return gson.fromJson(json, Array<CdnItem>::class.java).toList()
    }

    fun saveCdns(cdns: List<CdnItem>) {
        store.put("cdns", gson.toJson(cdns))
    }
}
