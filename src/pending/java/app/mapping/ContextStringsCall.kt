package app.mapping

import android.content.Context

internal class ContextStringsCall(
    private val owner: MappingManager,
    private val context: Context,
    private val packageName: String,
    private val name: String,
    private val start: Int,
    private val end: Int,
    private val index: Int,
) {
    suspend fun run() {
        val result =
            owner.repository.fetchPage(
                context,
                packageName,
                name,
                start,
                end,
            )
        // The same result goes to restoringState first, then to refreshingState tagged with index,
        // in that order.
        owner.restoringState.setValue(result)
        owner.refreshingState.setValue(Pair(index, result))
    }
}
