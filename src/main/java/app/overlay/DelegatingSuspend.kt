/*
 * Runs the delegate once, inside the caller's coroutine.
 */
package app.overlay

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.delegatingSuspend(
    delegate: suspend () -> Unit
) {
    delegate()
}
