package app.config

/** The app's texts by key; a key without a text gives the caller's fallback. */
class LabelMap(labels: List<LabelText>) {
    /**
     * With a duplicate key, the last text in the list wins.
     */
    private val byKey: Map<String, LabelText> = labels.associateBy { it.key }

    fun getLabel(key: String, fallback: String): LabelText = byKey[key] ?: LabelText(key, fallback)
}
