/*
 * Suspends the caller while ResetFloatStateCoroutine runs as a block on Dispatchers.IO.
 */
package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun backgroundSuspendTask() {
    withContext(Dispatchers.IO, ResetFloatStateCoroutine() as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
