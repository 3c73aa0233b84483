package app.permission

import android.app.Activity
import app.log.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception from the IO review task, other than cancellation, is logged and ends in the fallback dialog.
 */
suspend fun reviewRequest(handler: BadgeTracker, activity: Activity) {
    try {
        withContext(
            Dispatchers.IO,
            ReviewRequestTask(handler, activity)
        )
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        AppLogger.error("In-app review failed, falling back to dialog", e)
        BadgeTracker.showReviewPrompt(handler, activity)
    }
}
