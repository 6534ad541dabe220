package app.control

import app.account.UserAccount
import app.config.Config
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Proxy
import java.net.URL
import java.net.URLEncoder

/** What the limiter needs to ask the config's check-user URL about the user connected through a server. */
class LimitChecker {
    /** How the check reaches the server: straight, without a proxy. */
    val client: Proxy = Proxy.NO_PROXY

    /** The address of the config's VPN server, or null when its name does not resolve. */
    fun resolveVpnIp(config: Config): String? =
        try {
            // An IP literal comes back unchanged. A host name is looked up through the system
            // resolver.
            InetAddress.getByName(config.server.host).hostAddress
        } catch (e: IOException) {
            // UnknownHostException is an IOException, so a name that does not resolve ends up here
            // as null.
            null
        }
}

/** Asks url which account connects through the VPN server at vpnIp from this device. */
fun checkUser(client: Proxy, url: String, vpnIp: String, deviceId: String): UserAccount {
    // Both values are URL-encoded, so the characters in an address or an id cannot split the
    // query.
    val query = "vpnIp=" + URLEncoder.encode(vpnIp, "UTF-8") + "&deviceId=" + URLEncoder.encode(deviceId, "UTF-8")
    // The query joins with "&" when url already has one. For example, "h/c?k=1" becomes
    // "h/c?k=1&vpnIp=...".
    val connection = URL(url + (if (url.contains('?')) "&" else "?") + query).openConnection(client) as HttpURLConnection
    try {
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        // Any status but 200 fails the check, other 2xx codes included.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
            throw IOException("User check answered " + connection.responseCode)
        }
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        // Gson returns null for an empty body. That becomes an IOException, so a caller never gets
        // a null account.
        return Gson().fromJson(body, UserAccount::class.java) ?: throw IOException("Empty user check answer")
    } finally {
        // The connection is released on every path, after a failure as well as after a read.
        connection.disconnect()
    }
}
