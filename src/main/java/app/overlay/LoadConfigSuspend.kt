/*
 * Each of the three functions switches to Dispatchers.IO and constructs, in that context,
 * HideFloatWindowAction, ResultCallback or ShowFloatContinuation from its arguments.
 */
package app.overlay

import android.content.ContextWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadConfigSuspend(repo: KeymapContainer, label: String) {
    withContext(Dispatchers.IO) {
        HideFloatWindowAction(repo, label)
    }
}

suspend fun loadConfigSuspendText(label: String, repo: KeymapContainer) {
    withContext(Dispatchers.IO) {
        ResultCallback(repo, label)
    }
}

suspend fun loadConfigSuspendContext(context: ContextWrapper, repo: KeymapContainer) {
    withContext(Dispatchers.IO) {
        ShowFloatContinuation(context, repo)
    }
}
