package app.ui

import app.config.LabelText
import com.google.gson.Gson

/** Reads and writes the texts' JSON array, for the remote and the local text repositories. */
class NavigationController {
    private val gson = Gson()

    /**
     * Gson returns null for empty input, which becomes an empty list here.
     */
    fun decode(json: String): List<LabelText> = gson.fromJson(json, Array<LabelText>::class.java)?.toList() ?: emptyList()

    fun encode(labels: List<LabelText>): String = gson.toJson(labels)
}
