/*
 * Runs persistCursorState on the IO dispatcher, suspending the caller until it returns.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.runCursorPersistJob() {
    withContext(Dispatchers.IO) {
        persistCursorState()
    }
}
