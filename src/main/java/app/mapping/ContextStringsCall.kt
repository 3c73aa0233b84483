/*
 * Coroutine block that fetches one page for a context, an optional package name and an optional
 * name over start..end, then publishes it twice: the bare page to the restoring state and the page
 * paired with index to the refreshing state.
 */
package app.mapping

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ContextStringsCall(
    private val owner: MappingManager,
    private val context: Context,
    private val packageName: String?,
    private val name: String?,
    private val start: Int,
    private val end: Int,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(owner: MappingManager, context: Context, packageName: String?, name: String?, start: Int, end: Int, index: Int, completion: Continuation<*>?) : this(owner, context, packageName, name, start, end, index)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // Null values for packageName and name are passed to fetchPage as they are.
        val result =
            owner.repository.fetchPage(
                context,
                packageName,
                name,
                start,
                end,
            )
        // The restoring state is set before the refreshing pair.
        owner.restoringState.setValue(result)
        owner.refreshingState.setValue(Pair(index, result))
    }
}
