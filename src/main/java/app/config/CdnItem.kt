package app.config

import com.google.gson.annotations.SerializedName

/** A CDN front the tunnel can reach the servers through. */
data class CdnItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("host") val host: String,
    @SerializedName("port") val port: Int = 443
) {
    /** The CDN as a config the lists can show. */
    fun toConfig(): Config = Config(id = id, categoryId = 0, name = name, server = Config.Server(host, port))
}
