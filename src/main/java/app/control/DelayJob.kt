/*
 * Suspends the caller for a fixed pause without blocking its thread.
 */
package app.control

import kotlinx.coroutines.delay

class `DelayJob` {
    suspend fun run() {
        delay(3000) // 3 seconds
    }
}
