/*
 * Coroutine block that fetches a status from the owner's repository for context and limit, then
 * passes the result and the owner's subscribing state to e2_2.o.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ContextTotalCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(owner: MappingManager, context: Context, limit: Int, completion: Continuation<*>?) : this(owner, context, limit)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // run returns Unit, so the result reaches the owner only through e2_2.o.
        e2_2.o(owner.repository.fetchStatus(context, limit), owner.subscribingState)
    }
}
