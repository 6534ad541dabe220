package app.config

/**
 * The app configuration: the JSON object of APP_* keys stored by LocalAppConfigRepository.
 * Gson reads JSON numbers as Double, so the typed getters convert.
 */
class AppResources(private val entries: Map<String, Any?>) {

    /**
     * The default is used when the key is absent or its value is null.
     */
    @JvmOverloads
    fun get(key: String, default: Any? = null): ResourceValue = ResourceValue(entries[key] ?: default)

    /** Null when the key is absent, so callers can tell a missing entry from a null one. */
    fun find(key: String): ResourceValue? = if (entries.containsKey(key)) ResourceValue(entries[key]) else null

    fun getBoolean(key: String, default: Boolean): ResourceValue {
        // Only exact "true" or "false" text counts, so "yes" or "TRUE" gives the default. Any
        // non-zero number is true, but 0.5 truncates to 0.
        val value = when (val raw = entries[key]) {
            is Boolean -> raw
            is String -> raw.toBooleanStrictOrNull() ?: default
            is Number -> raw.toInt() != 0
            else -> default
        }
        return ResourceValue(value)
    }

    fun getInt(key: String): ResourceValue {
        // Numbers truncate, so 12.9 gives 12. Text such as " 8 " is trimmed to 8, and unparsable
        // text gives null.
        val value = when (val raw = entries[key]) {
            is Number -> raw.toInt()
            is String -> raw.trim().toIntOrNull()
            else -> null
        }
        return ResourceValue(value)
    }

    /** Colours are kept as their "#RRGGBB" or "#AARRGGBB" text; the views parse them. */
    fun getColor(key: String): ResourceValue =
        ResourceValue((entries[key] as? String)?.trim()?.takeIf { it.startsWith("#") })
}
