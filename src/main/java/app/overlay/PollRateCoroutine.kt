package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the follow-up work on the IO dispatcher. */
suspend fun pollRateCoroutine() {
    // Suspends the caller until refreshKeymapState finishes on the IO dispatcher.
    withContext(Dispatchers.IO) {
        refreshKeymapState()
    }
}
