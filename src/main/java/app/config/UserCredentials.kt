package app.config

import com.google.gson.annotations.SerializedName

/** The account the user typed in, kept as one record. */
class UserCredentials(
    @JvmField @SerializedName("username") var username: String? = null,
    @JvmField @SerializedName("password") var password: String? = null,
    @JvmField @SerializedName("uuid") var uuid: String? = null
)
