/*
 * Runs bindCursorContext for the given context on the IO dispatcher, suspending the caller until
 * it returns.
 */
package app.overlay

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.runCursorBindJob(context: Context) {
    withContext(Dispatchers.IO) {
        bindCursorContext(context)
    }
}
