/*
 * A category for the config lists, as the backend's JSON gives it.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("sorter") val sorter: Int = 1
)
