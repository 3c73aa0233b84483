/*
 * Runs appActions on Dispatchers.IO, suspending the caller until it returns.
 */
package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun noArgCoroutine() = withContext(Dispatchers.IO) {
    appActions()
}
