/*
 * Re-sends the stored push token through the device gRPC client at a fixed interval until the
 * running scope's Job is cancelled.
 */
package app.control

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

class PeriodicRefreshJob(private val repeater: SettingsStore, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        while (true) {
            val job = scope.coroutineContext[Job]
            if (job != null && !job.isActive) {
                return
            }
            // A failed upload is printed and retried after the next interval rather than ending
            // the loop.
            try {
                repeater.deviceGrpc.value.updateToken(repeater.token)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            delay(repeater.intervalMillis)
        }
    }
}
