/*
 * Runs showPointer for the context on Dispatchers.IO, suspending until done.
 */
package app.overlay

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun contextCoroutine(context: Context) = withContext(Dispatchers.IO) {
    showPointer(context)
}
