package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.data.MappingConfigRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.mappingRequestCoroutine(context: Context, request: MappingConfigRequest) {
    // The request is sent as is; its outcome goes to connectingState.
    val result = repository.uploadMappingConfig(context, request)
    e2_2.o(result, connectingState)
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class MappingRequestCoroutine(
    private val owner: SyncViewModel,
    private val context: Context, private val request: MappingConfigRequest,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.mappingRequestCoroutine(context, request)
}
