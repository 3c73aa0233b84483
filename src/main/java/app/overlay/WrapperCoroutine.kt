package app.overlay

import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the follow-up work for [panel] on the IO dispatcher. */
suspend fun wrapperCoroutine(panel: ContextWrapper) {
    // Suspends the caller until loadKeymap(panel) finishes on the IO dispatcher.
    withContext(Dispatchers.IO) {
        loadKeymap(panel)
    }
}
