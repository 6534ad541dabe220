package control

import app.control.AppController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends a new messaging token to the device API; Java launches it as a coroutine block. */
class TokenHandler(private val controller: AppController, continuation: Continuation<*>?, private val token: String) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Only the controller and token are kept; the continuation is accepted and never stored.
     */
    override suspend fun invoke(scope: CoroutineScope) = controller.handleFcmToken(token)
}
