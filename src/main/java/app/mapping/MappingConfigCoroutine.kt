package app.mapping

import com.bravora.master.BaseEdgeToEdgeActivity
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.mappingConfigCoroutine(request: BaseEdgeToEdgeActivity, token: String, packageName: String) {
    // The result is passed on as is, without checking success here.
    val result = repository.getAppInfo(request, token, packageName)
    e2_2.o(result, uploadingState)
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class MappingConfigCoroutine(
    private val owner: SyncViewModel,
    private val request: BaseEdgeToEdgeActivity, private val token: String, private val packageName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.mappingConfigCoroutine(request, token, packageName)
}
