/*
 * Fetches a version for context and limit from the owner's repository and passes it with the
 * downloading state to e2_2.o.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

internal class ContextLoadCall(
    private val owner: MappingManager,
    private val context: Context,
    private val limit: Int,
) {
    /**
     * This class is not a coroutine block, so run must be called from suspend code.
     */
    suspend fun run() {
        e2_2.o(owner.repository.fetchVersion(context, limit), owner.downloadingState)
    }
}
