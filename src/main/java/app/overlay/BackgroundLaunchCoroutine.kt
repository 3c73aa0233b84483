/*
 * Suspends the caller while action runs on the IO dispatcher, then resumes in the caller's
 * context.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [action] on Dispatchers.IO.
 */
suspend fun backgroundLaunch(action: suspend CoroutineScope.() -> Unit) {
    withContext(Dispatchers.IO) {
        action()
    }
}
