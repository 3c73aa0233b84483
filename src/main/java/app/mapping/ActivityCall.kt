/*
 * Runs one page request as a coroutine block: it asks the owner's repository for the start..end
 * range of key and name for the given activity, then sets the owner's authorizing state.
 */
package app.mapping

import com.bravora.master.AppDetailSettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ActivityCall(
    private val owner: MappingManager,
    private val activity: AppDetailSettingsActivity,
    private val key: String,
    private val name: String,
    private val start: Int,
    private val end: Int,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(owner: MappingManager, activity: AppDetailSettingsActivity, key: String, name: String, start: Int, end: Int, index: Int, completion: Continuation<*>?) : this(owner, activity, key, name, start, end, index)

    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run() {
        val result =
            owner.repository.fetchPage(
                activity,
                key,
                name,
                start,
                end,
            )
        // The page is paired with index so whoever reads the authorizing state can tell which call
        // produced it.
        owner.authorizingState.setValue(Pair(index, result))
    }
}
