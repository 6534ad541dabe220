package app.config

import com.google.gson.annotations.SerializedName

/** One text of the app: a LBL_* key and the text shown for it. */
data class LabelText(
    @SerializedName("key") val key: String,
    @SerializedName("text") val text: String
)
