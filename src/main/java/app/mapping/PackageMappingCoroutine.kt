package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.packageMappingCoroutine(context: Context, shareCode: String, deviceId: String, packageName: String) {
    // All three identifiers pass through unchecked; blank values aren't rejected here.
    val result = repository.useShareCode(context, shareCode, deviceId, packageName)
    e2_2.o(result, exportingState)
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class PackageMappingCoroutine(
    private val owner: SyncViewModel,
    private val context: Context, private val shareCode: String, private val deviceId: String, private val packageName: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.packageMappingCoroutine(context, shareCode, deviceId, packageName)
}
