package app.config2

/**
 * A value delivered once: consume() hands out the content and marks the event consumed.
 */
class ConsumableEvent<out T>(value: T) {
    @JvmField
    val content: T = value

    /**
     * content stays readable after consume(), so an observer can still peek at it.
     */
    @JvmField
    var consumed = false

    // After the first call it returns null, so a redelivered event does not act twice.
    fun consume(): T? {
        if (consumed) return null
        consumed = true
        return content
    }
}
