package app.overlay

import app.log.AppLogger
import kotlinx.coroutines.delay

/**
 * Resets the build state if the float build of [generation] is still running after the timeout.
 */
suspend fun AppConstants.runFloatBuildWatchdog(generation: Long) {
    // Waits 8 seconds. A build that finished or was replaced during the wait is left untouched.
    delay(8000L)
    var shouldDismiss = false
    synchronized(this) {
        // A newer build changes generation, so only this stale build, if still BUILDING, is reset.
        if (generation == this.generation && buildState == StepRunnable.BUILDING) {
            AppLogger.error("Core float build timed out generation=$generation target=$target")
            buildState = StepRunnable.IDLE
            buildPending = false
            buildStartTime = 0L
            buildTag = ""
            shouldDismiss = true
        }
    }
    if (shouldDismiss) {
        // Runs after the lock is released.
        OverlayHelper.onFloatBuildTimeout(floats)
    }
}
