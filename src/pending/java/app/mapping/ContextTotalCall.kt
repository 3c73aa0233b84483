package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal class ContextTotalCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
) {
    suspend fun run() {
        // Calls fetchStatus; its result pairs with subscribingState, not importingState.
        e2_2.o(owner.repository.fetchStatus(context, limit), owner.subscribingState)
    }
}
