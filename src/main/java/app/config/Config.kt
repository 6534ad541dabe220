/*
 * Holds one connection configuration that is read from and written to JSON through a single shared
 * Gson instance. The companion parses one object or a JSON array of them and serializes lists
 * back. The mode decides which credentials in auth the required checks demand: username and
 * password for every mode except V2RAY, and a UUID only for V2RAY. getModeName builds a display
 * label from the mode, adding the TLS version for SSL-based modes or the scheme found in
 * configV2ray, and pretty embeds that label in a multi-line summary.
 */
package app.config

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("id") val id: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("config_payload") val configPayload: ConfigPayload? = null,
    @SerializedName("config_openvpn") val configOpenvpn: String? = null,
    @SerializedName("config_v2ray") val configV2ray: String? = null,
    @SerializedName("auth") var auth: Auth = Auth(),
    @SerializedName("proxy") val proxy: Server = Server(), // Default proxy server (non-null)
    @SerializedName("server") val server: Server = Server(), // Default server (non-null)
    @SerializedName("dnstt_key") val dnsttKey: String? = null, // DNSTT key (optional)
    @SerializedName("dnstt_name_server") val dnsttNameServer: String? = null, // DNSTT name server (optional)
    @SerializedName("dnstt_server") val dnsttServer: String? = null, // DNSTT server (optional)
    @SerializedName("dns_server") val dnsServer: Dns = Dns(), // Default DNS server (non-null)
    @SerializedName("udp_ports") val udpPorts: List<Int> = listOf(7300), // Default UDP port
    @SerializedName("mode") val mode: Mode = Mode.SSH_DIRECT, // Default mode
    @SerializedName("tls_version") val tlsVersion: TlsVersion = TlsVersion.TLSv1_2,
    @SerializedName("url_check_user") val urlCheckUser: String? = null, // URL check user (optional)
    @SerializedName("icon") val icon: String? = null, // Icon (optional)
    @SerializedName("sorter") val sorter: Int = 1
) {

    data class Auth(
        @SerializedName("username") var username: String? = null,
        @SerializedName("password") var password: String? = null,
        @SerializedName("v2ray_uuid") var v2rayUUID: String? = null
    )

    data class ConfigPayload(
        @SerializedName("sni") val sni: String? = null,
        @SerializedName("payload") val payload: String? = null
    )

    data class Dns(
        @SerializedName("dns1") val dns1: String? = "8.8.8.8",  // Default DNS1
        @SerializedName("dns2") val dns2: String? = "8.8.4.4"   // Default DNS2
    )

    data class Server(
        @SerializedName("host") val host: String = "127.0.0.1", // Default host
        @SerializedName("port") val port: Int = 8080 // Default port
    )

    companion object {
        /**
         * Shared by the companion functions and by getV2rayMode and toJson, so parsing and writing
         * use the same settings.
         */
        private val gson = Gson()

        fun fromJson(data: String): Config {
            return gson.fromJson(data, Config::class.java)
        }

        /**
         * Parses the text as a top-level array, then maps each element to a Config; the `!!`
         * throws a NullPointerException when Gson returns null instead of an array, as it does for
         * empty input.
         */
        fun fromJsonArray(json: String): List<Config> {
            val list = gson.fromJson(json, JsonArray::class.java)!!
            return list.map { config ->
                gson.fromJson(config, Config::class.java)
            }
        }

        fun toJsonArray(data: List<Config>): String {
            return gson.toJson(data)
        }
    }

    // Decodes Base64 into a String using the platform default charset; input that is not valid
    // Base64 makes the decoder throw, and the text is then returned unchanged, so plain configs
    // pass through.
    private fun decode(itemStr: String): String {
        return try {
            String(Base64.decode(itemStr, Base64.DEFAULT))
        }catch (e : Exception) {
            itemStr
        }
    }

    // Username and password are used in every mode except V2RAY, which uses a UUID instead;
    // useUuid is the exact opposite of these two checks.
    private fun usePassword() : Boolean {
        return mode != Mode.V2RAY
    }

    fun useUsername() : Boolean {
        return mode != Mode.V2RAY
    }

    fun useUuid() : Boolean {
        return mode == Mode.V2RAY
    }

    private fun getV2rayMode() : String {
        var result = ""

        // Parse the V2Ray config and check for valid modes
        val parts = decode(configV2ray ?: "").takeIf { it.isNotEmpty() }?.split("://", limit = 2)
        if (parts != null) {
            result = if (parts.getOrNull(1) != null) {
                parts[0].uppercase()
            } else {
                // If no valid mode is found, check if the config is a JSON
                Result.runCatching {
                    // Try to deserialize the config as JSON
                    gson.fromJson(parts[0], Any::class.java)

                    "JSON"
                }.getOrElse {
                    // Still the initial empty string at this point.
                    result // Default to an empty string if it's neither mode nor JSON
                }
            }
        }

        return result
    }

    fun getModeName() : String {
        return when(mode) {
            // TlsVersion.toString turns underscores into dots, so SSL_DIRECT with the default
            // version shows as "SSL_DIRECT - TLSv1.2".
            Mode.SSL_PROXY, Mode.SSL_DIRECT, Mode.OVPN_SSL_PROXY, Mode.OVPN_SSL -> "$mode - $tlsVersion"
            Mode.V2RAY -> "$mode - ${getV2rayMode()}"
            else -> mode.name
        }
    }

    // A blank description is shown as "N/A". The V2Ray and OpenVPN lines only report whether those
    // strings are non-empty; their contents are not shown.
    fun pretty(): String {
        val description = description?.takeIf { it.isNotEmpty() } ?: "N/A"
        val mode =  getModeName()
        val dns1 = dnsServer.dns1
        val dns2 =  dnsServer.dns2
        val hasV2Ray = configV2ray?.isNotEmpty() == true
        val hasOpenVPN = configOpenvpn?.isNotEmpty() == true

        return """
            Config:
            ├─ 🆔 ID: $id
            ├─ 🏷️ Name: $name
            ├─ 📝 Description: $description
            ├─ 🔄 Mode: $mode
            ├─ 🔐 TLS Version: $tlsVersion
            ├─ 📡 DNS: $dns1 | $dns2
            ├─ 🛡️ V2Ray Config: ${if (hasV2Ray) "✅ Yes" else "❌ No"}
            └─ 🛡️ OpenVPN Config: ${if (hasOpenVPN) "✅ Yes" else "❌ No"}
        """.trimIndent()
    }

    // True only when the mode uses a UUID and it is null or empty. For example, V2RAY with uuid ""
    // gives true here, while requiredPassword gives false.
    fun requiredUuid() : Boolean {
        return if (useUuid()) {
            auth.v2rayUUID.isNullOrEmpty()
        } else {
            false
        }
    }

    fun requiredPassword() : Boolean {
        return if (usePassword()) {
            auth.password.isNullOrEmpty()
        } else {
            false
        }
    }

    fun requiredUsername() : Boolean {
        return if (useUsername()) {
            auth.username.isNullOrEmpty()
        } else {
            false
        }
    }

    enum class Mode {
        @SerializedName("SSH_DIRECT")
        SSH_DIRECT,
        @SerializedName("SSH_PROXY")
        SSH_PROXY,
        @SerializedName("SSH_DNSTT")
        SSH_DNSTT,
        @SerializedName("SSL_DIRECT")
        SSL_DIRECT,
        @SerializedName("SSL_PROXY")
        SSL_PROXY,
        @SerializedName("OVPN_PROXY")
        OVPN_PROXY,
        @SerializedName("OVPN_SSL")
        OVPN_SSL,
        @SerializedName("OVPN_SSL_PROXY")
        OVPN_SSL_PROXY,
        @SerializedName("V2RAY")
        V2RAY
    }

    // Writes this object with the same Gson instance that fromJson reads with.
    fun toJson(): String {
        return gson.toJson(this)
    }

    enum class TlsVersion {
        @SerializedName("TLSv1.1")
        TLSv1_1,
        @SerializedName("TLSv1.2")
        TLSv1_2,
        @SerializedName("TLSv1.3")
        TLSv1_3;

        /**
         * Example: TLSv1_3 is rendered as "TLSv1.3", the same text as its serialized name.
         */
        override fun toString(): String {
            return this.name.replace("_", ".")
        }
    }
}
