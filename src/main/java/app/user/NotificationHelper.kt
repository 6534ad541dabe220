package app.user

import app.config.UserCredentials
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** The account the user typed in (username, password, V2Ray UUID), kept as one record. */
class NotificationHelper(private val mmkv: MMKV) {
    private val gson = Gson()

    fun loadCredentials(): UserCredentials {
        // With nothing saved yet, this gives an empty UserCredentials, not null.
        val json = mmkv.getString(KEY, null) ?: return UserCredentials()
        return gson.fromJson(json, UserCredentials::class.java)
    }

    fun saveCredentials(credentials: UserCredentials) {
        // Each save rewrites the whole record under one key.
        mmkv.putString(KEY, gson.toJson(credentials))
    }

    private companion object {
        const val KEY = "credentials"
    }
}
