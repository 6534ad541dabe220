package app.config2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Tells the device API which user this install connected as, then remembers the name so that the
 * same user is not sent again. A failed call is printed and the name stays unsaved, for a retry
 * at the next connect.
 */
class SaveSessionBlock(
    private val viewModel: MainViewModel,
    private val installId: String,
    private val username: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The call comes first, so a username is recorded only once the server has it. Any
            // failure skips the save below.
            viewModel.deviceGrpc.saveSession(installId, username)
            viewModel.mmkv.putString("CURRENT_USERNAME_SAVE_IN_SERVER", username)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
