/*
 * Waits the given milliseconds when positive, then runs delegate only if repo.shouldRun(interval)
 * returns true.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedInvokeSuspend(
    delay: Long,
    repo: KeymapContainer,
    interval: Long,
    delegate: suspend () -> Unit
) {
    if (delay > 0) {
        delay(delay)
    }
    if (repo.shouldRun(interval)) {
        delegate()
    }
}
