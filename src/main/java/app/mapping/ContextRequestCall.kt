/*
 * Coroutine block that sends a mapping config update through the owner's repository with context,
 * limit and the request, then hands the returned result and the owner's syncing state to e2_2.o.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.data.MappingConfigRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ContextRequestCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
    private val request: MappingConfigRequest,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(owner: MappingManager, context: Context, limit: Int, request: MappingConfigRequest, completion: Continuation<*>?) : this(owner, context, limit, request)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        // The syncing state is passed on only after updateMappingConfig returns.
        e2_2.o(owner.repository.updateMappingConfig(context, limit, request), owner.syncingState)
    }
}
