package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal suspend fun SyncViewModel.deviceListCoroutine(context: Context, configs: List<Config>) {
    // configs go through as given; an empty list isn't filtered out here.
    val result = repository.submitItems(context, configs)
    e2_2.o(result, acceptingState)
}
