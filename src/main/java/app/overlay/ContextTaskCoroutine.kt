/*
 * Runs hidePointer for the context on Dispatchers.IO, suspending until done.
 */
package app.overlay

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun contextTaskCoroutine(context: Context) = withContext(Dispatchers.IO) {
    hidePointer(context)
}
