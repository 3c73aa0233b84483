package app.mapping

import android.content.Context
import com.tortavio.master.models.data.PresetMappingConfigResponseWithPackageName

/**
 * Success and failure both go to deletingState, so observers see every outcome.
 */
internal suspend fun SyncViewModel.presetMappingCoroutine(context: Context, token: String, shareCode: String) {
    repository.queryStatus(context, token).onSuccess { response ->
        val body = PresetMappingConfigResponseWithPackageName(response, shareCode)
        deletingState.setValue(Result.success(body))
    }.onFailure { throwable ->
        deletingState.setValue(Result.failure(throwable))
    }
}
