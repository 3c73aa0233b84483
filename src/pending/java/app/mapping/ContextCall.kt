package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal class ContextCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
) {
    suspend fun run() {
        // The fetchCount result pairs with importingState; limit is passed through unchanged.
        e2_2.o(owner.repository.fetchCount(context, limit), owner.importingState)
    }
}
