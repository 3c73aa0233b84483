/*
 * Coroutine block that requests an auth code from the owner's repository using context, limit and
 * the enabled flag, then passes the result and the owner's verifying state to e2_2.o, in the same
 * shape as the other Context*Call blocks.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ContextFlagCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(owner: MappingManager, context: Context, limit: Int, enabled: Boolean, completion: Continuation<*>?) : this(owner, context, limit, enabled)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        e2_2.o(owner.repository.fetchAuthCode(context, limit, enabled), owner.verifyingState)
    }
}
