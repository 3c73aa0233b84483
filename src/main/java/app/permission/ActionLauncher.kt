/*
 * Runs startAction on the caller's context, then suspends while a SuspendActionRunner wrapping
 * finishAction runs on the main dispatcher.
 */
package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun actionLauncher(startAction: () -> Unit, finishAction: () -> Unit) {
    startAction.invoke()
    withContext(
        Dispatchers.Main,
        SuspendActionRunner(finishAction, null) as suspend CoroutineScope.() -> Unit
    )
}
