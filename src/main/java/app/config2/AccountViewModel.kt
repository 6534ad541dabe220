/*
 * Holds the account's username, password and uuid as observable values seeded from the stored
 * credentials. Each update method writes the change back through the repository before it changes
 * the matching value.
 */
package app.config2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.UserCredentials
import app.user.NotificationHelper

/**
 * Gerencia dados da conta.
 */
class AccountViewModel(private val userRepository: NotificationHelper) :
    ViewModel() {
    // Campos lazy garantem inicialização única.
    private val usernameLazy = lazy { MutableLiveData(userRepository.loadCredentials()?.username) }
    private val passwordLazy = lazy { MutableLiveData(userRepository.loadCredentials()?.password) }
    private val uuidLazy = lazy { MutableLiveData(userRepository.loadCredentials()?.uuid) }

    // Exposição imutável para a View.
    @JvmField val username: MutableLiveData<String> = usernameLazy.value as MutableLiveData<String>
    /**
     * Reading each lazy's value here, during construction, forces it at once, so loadCredentials
     * runs three times when the view model is built.
     */
    @JvmField val password: MutableLiveData<String> = passwordLazy.value as MutableLiveData<String>
    @JvmField val uuid: MutableLiveData<String> = uuidLazy.value as MutableLiveData<String>

    /**
     * Reloads the full credentials, removes every space character from the new name ("a b" becomes
     * "ab") and saves before publishing, so observers only see a value that has gone through
     * saveCredentials. Tabs and other whitespace are kept.
     */
    fun updateUsername(username: String) {
        try {
            val credentials: UserCredentials = userRepository.loadCredentials()
            credentials.username = username.replace(" ", "")
            userRepository.saveCredentials(credentials)
            // Publishes the stripped form, not the raw argument. As a LiveData setValue, this must
            // run on the main thread.
            usernameLazy.value.value = credentials.username
        } catch (e: Exception) {
            // Any failure in load or save is only printed, and the visible value stays as it was.
            e.printStackTrace()
        }
    }

    /**
     * Uses the same load, strip, save and publish order as updateUsername, applied to the
     * password.
     */
    fun updatePassword(password: String) {
        try {
            val credentials: UserCredentials = userRepository.loadCredentials()
            credentials.password = password.replace(" ", "")
            userRepository.saveCredentials(credentials)
            passwordLazy.value.value = credentials.password
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same load, strip, save and publish order as updateUsername, applied to the uuid.
     */
    fun updateUuid(uuid: String) {
        try {
            val credentials: UserCredentials = userRepository.loadCredentials()
            credentials.uuid = uuid.replace(" ", "")
            userRepository.saveCredentials(credentials)
            uuidLazy.value.value = credentials.uuid
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
