package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal class ContextFlagCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
    private val enabled: Boolean,
) {
    suspend fun run() {
        // enabled is passed straight to fetchAuthCode; the result pairs with verifyingState.
        e2_2.o(owner.repository.fetchAuthCode(context, limit, enabled), owner.verifyingState)
    }
}
