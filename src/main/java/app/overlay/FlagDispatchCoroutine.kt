package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [action] with [flag] on Dispatchers.IO.
 */
suspend fun flagDispatch(flag: Boolean, action: suspend (Boolean) -> Unit) {
    // The caller suspends until action completes, and action's exceptions reach the caller.
    withContext(Dispatchers.IO) {
        action(flag)
    }
}
