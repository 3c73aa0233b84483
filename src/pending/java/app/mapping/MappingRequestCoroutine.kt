package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.data.MappingConfigRequest

internal suspend fun SyncViewModel.mappingRequestCoroutine(context: Context, request: MappingConfigRequest) {
    // The request is sent as is; its outcome goes to connectingState.
    val result = repository.uploadMappingConfig(context, request)
    e2_2.o(result, connectingState)
}
