/*
 * Applies a resolution in the background, then runs a main-thread cleanup and shows a completion
 * toast, each step starting only after the previous one finishes.
 */
package app.mapping

import android.content.Context
import app.permission.showToastById
import com.bravora.master.R
import com.tortavio.master.models.data.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ApplyAndToastCoroutine(context: Context, resolution: Resolution) {
    withContext(Dispatchers.IO) {
        ApplyResolutionCoroutine(resolution)
    }
    // Waits 200 ms before the cleanup runs.
    delay(200L)
    withContext(Dispatchers.Main) {
        ExecutorCleanupTask(context, null).invokeSuspend(Unit)
    }
    showToastById(context, R.string.apply_complete)
}
