/*
 * Calls SetFloatEnabledAction's invokeSuspend on Dispatchers.IO with the given choice and a null
 * second argument.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.modeSwitchSuspend(choice: Boolean) {
    withContext(Dispatchers.IO) {
        SetFloatEnabledAction(choice, null).invokeSuspend(Unit)
    }
}
