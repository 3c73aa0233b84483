package app.mapping

import com.bravora.master.BaseEdgeToEdgeActivity
import com.google.android.gms.internal.measurement.e2_2

internal suspend fun SyncViewModel.mappingConfigCoroutine(request: BaseEdgeToEdgeActivity, token: String, packageName: String) {
    // The result is passed on as is, without checking success here.
    val result = repository.getAppInfo(request, token, packageName)
    e2_2.o(result, uploadingState)
}
