/*
 * Runs cacheClearCoroutine on Dispatchers.IO, suspending the caller until done.
 */
package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun dispatchCoroutine() = withContext(Dispatchers.IO) {
    cacheClearCoroutine()
}
