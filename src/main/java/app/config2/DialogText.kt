package app.config2

/**
 * Title and text of a notice dialog; the page receives the text as "content".
 */
class DialogText(@JvmField val title: String, message: String) {
    /**
     * Named content because the page reads the text under that key.
     */
    @JvmField
    val content: String = message
}
