/*
 * Queries status through the repository and publishes the outcome to deletingState, pairing a
 * successful response with the share code; the class wraps the call as a suspend lambda for
 * launching.
 */
package app.mapping

import android.content.Context
import com.tortavio.master.models.data.PresetMappingConfigResponseWithPackageName
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncViewModel.presetMappingCoroutine(context: Context, token: String, shareCode: String) {
    // Both branches set deletingState, so observers get a Result on success and on failure.
    repository.queryStatus(context, token).onSuccess { response ->
        val body = PresetMappingConfigResponseWithPackageName(response, shareCode)
        deletingState.setValue(Result.success(body))
    }.onFailure { throwable ->
        deletingState.setValue(Result.failure<PresetMappingConfigResponseWithPackageName>(throwable))
    }
}

/**
 * The call above as a coroutine block (SyncViewModel and the screens launch it with a trailing,
 * unused continuation).
 */
internal class PresetMappingCoroutine(
    private val owner: SyncViewModel,
    private val context: Context, private val token: String, private val shareCode: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(p1: CoroutineScope) = owner.presetMappingCoroutine(context, token, shareCode)
}
