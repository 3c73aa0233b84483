package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal suspend fun SyncViewModel.screenSizeCoroutine(context: Context, page: Int, pageSize: Int) {
    // page and pageSize reach fetchPageList unchecked; no bounds are enforced here.
    val result = repository.fetchPageList(context, page, pageSize)
    e2_2.o(result, cancellingState)
}
