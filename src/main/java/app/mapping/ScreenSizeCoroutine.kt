package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.screenSizeCoroutine(context: Context, page: Int, pageSize: Int) {
    // page and pageSize reach fetchPageList unchecked; no bounds are enforced here.
    val result = repository.fetchPageList(context, page, pageSize)
    e2_2.o(result, cancellingState)
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class ScreenSizeCoroutine(
    private val owner: SyncViewModel,
    private val context: Context, private val page: Int, private val pageSize: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.screenSizeCoroutine(context, page, pageSize)
}
