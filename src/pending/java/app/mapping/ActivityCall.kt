package app.mapping

import com.bravora.master.AppDetailSettingsActivity

internal class ActivityCall(
    private val owner: MappingManager,
    private val activity: AppDetailSettingsActivity,
    private val key: String,
    private val name: String,
    private val start: Int,
    private val end: Int,
    private val index: Int,
) {
    suspend fun run() {
        val result =
            owner.repository.fetchPage(
                activity,
                key,
                name,
                start,
                end,
            )
        // Same fetchPage as ContextStringsCall, but the index-tagged result goes only to
        // authorizingState, never restoringState.
        owner.authorizingState.setValue(Pair(index, result))
    }
}
