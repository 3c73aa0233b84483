/*
 * Asks Play for a review flow and waits for it, blocking the current thread, then switches to the
 * main thread to launch that flow with ReviewFlowCoroutine. Nothing here catches an error, so a
 * failed request or a failed launch ends invoke with an exception for the caller to handle.
 */
package app.permission

import android.app.Activity
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The in-app review of reviewRequest, run on IO: asks Play for a review flow, then starts it on
 * the main thread (ReviewFlowCoroutine). A failure is thrown on to reviewRequest, which then shows
 * the app's own review dialog.
 */
class ReviewRequestTask(
    private val handler: BadgeTracker,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Tasks.await blocks until the Play task completes and throws if the task failed, so invoke
     * must not run on the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // handler.updates must hold a ReviewManager, otherwise this cast throws
        // ClassCastException.
        val manager = handler.updates as ReviewManager
        val info = Tasks.await(manager.requestReviewFlow())
        // The cast gives the ReviewFlowCoroutine object the receiver-lambda type that withContext
        // expects; the flow then runs on the main thread with the info just obtained.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ReviewFlowCoroutine(handler, activity, info, null) as suspend CoroutineScope.() -> Unit)
    }
}
