package app.data

/** The layers the container links below ConfigFilter: cache -> serializer -> storage. */
class CacheLayer {
    /**
     * The field is a plain Java field, so the container can set it directly. It stays null until
     * linked.
     */
    @JvmField
    var serializer: JsonSerializer? = null
}
