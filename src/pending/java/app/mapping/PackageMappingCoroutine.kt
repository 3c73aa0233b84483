package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal suspend fun SyncViewModel.packageMappingCoroutine(context: Context, shareCode: String, deviceId: String, packageName: String) {
    // All three identifiers pass through unchecked; blank values aren't rejected here.
    val result = repository.useShareCode(context, shareCode, deviceId, packageName)
    e2_2.o(result, exportingState)
}
