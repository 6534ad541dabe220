package app.domain

import app.config.Config
import app.data.CacheLayer

/** Keeps the configs that Gson read whole; fields missing from the JSON leave nulls behind. */
class ConfigFilter {
    @JvmField
    var cache: CacheLayer? = null

    /**
     * Gson fills fields without regard to Kotlin's non-null types, so these fields can be null
     * despite their declared types.
     */
    fun filter(configs: List<Config>): List<Config> =
        configs.filter { config ->
            @Suppress("SENSELESS_COMPARISON")
            config.name != null && config.mode != null && config.auth != null && config.server != null
        }
}
