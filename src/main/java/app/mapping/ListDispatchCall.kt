/*
 * Coroutine block that switches to the IO dispatcher and runs a GlobalConfigUpdater step there.
 */
package app.mapping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ListDispatchCall(
    private val items: List<Any?>,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(items: List<Any?>, completion: Continuation<*>?) : this(items)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // withContext suspends the caller until the step finishes on an IO thread, then resumes on
        // the caller's dispatcher.
        withContext(Dispatchers.IO) {
            com.bravora.master.GlobalConfigUpdater(2, null).invokeSuspend(Unit)
        }
    }
}
