/*
 * Runs keymapBarCoroutine for the bar view on Dispatchers.IO, suspending until done.
 */
package app.overlay

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun hideBarCoroutine(view: View) = withContext(Dispatchers.IO) {
    keymapBarCoroutine(view)
}
