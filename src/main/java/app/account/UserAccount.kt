package app.account

import com.google.gson.annotations.SerializedName

/** The answer of the user check at a config's url_check_user. */
class UserAccount(
    @JvmField @SerializedName("username") val username: String? = null,
    @JvmField @SerializedName("count_connections") val countConnections: Int = 0,
    @JvmField @SerializedName("limit_connections") val limitConnections: Int = 0,
    @JvmField @SerializedName("expiration_date") val expirationDate: String? = null,
    @JvmField @SerializedName("expiration_days") val expirationDays: Int = 0
)
