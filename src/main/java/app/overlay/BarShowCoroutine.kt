/*
 * Suspends the caller while mappingSyncCoroutine runs with the manager, view and flag on
 * Dispatchers.IO.
 */
package app.overlay

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun barShowCoroutine(manager: AppConstants, view: View, visible: Boolean) = withContext(
    Dispatchers.IO) {
    mappingSyncCoroutine(manager, view, visible)
}
