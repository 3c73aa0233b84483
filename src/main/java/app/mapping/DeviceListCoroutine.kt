package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.deviceListCoroutine(context: Context, configs: List<Config>) {
    // configs go through as given; an empty list isn't filtered out here.
    val result = repository.submitItems(context, configs)
    e2_2.o(result, acceptingState)
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class DeviceListCoroutine(
    private val owner: SyncViewModel,
    private val context: Context, private val configs: List<Config>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.deviceListCoroutine(context, configs)
}
