package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [action] with [flag] on Dispatchers.IO.
 */
suspend fun flagApply(flag: Boolean, action: suspend (Boolean) -> Unit) {
    // Suspends the caller until action finishes on the IO pool.
    withContext(Dispatchers.IO) {
        action(flag)
    }
}
