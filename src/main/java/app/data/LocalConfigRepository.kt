package app.data

import app.config.Config
import com.tencent.mmkv.MMKV

/** The VPN configs as fetched (a JSON array under "config_v2"), their version and the chosen one. */
@Suppress("UNUSED_PARAMETER")
class LocalConfigRepository(mmkv: MMKV, networkClient: NetworkClient, requestInterceptor: RequestInterceptor) {
    val store = KeyValueStore(mmkv)

    fun getConfigs(): List<Config> {
        // With nothing stored the result is an empty list, and no parse is attempted.
        val json = store.get("config_v2") ?: return emptyList()
        return Config.fromJsonArray(json)
    }

    /** The config whose id is stored under "current_config_id_v2", or null. */
    fun getCurrentConfig(): Config? {
        // A missing or non-numeric id, such as "abc", gives null instead of throwing.
        val id = store.get("current_config_id_v2")?.toIntOrNull() ?: return null
        return getConfigs().firstOrNull { it.id == id }
    }

    /**
     * The JSON is stored unparsed. Every getConfigs call parses it again.
     */
    fun saveConfig(json: String) {
        store.put("config_v2", json)
    }

    fun getVersion(): String? = store.get("config_version")

    fun saveVersion(version: String) {
        store.put("config_version", version)
    }
}
