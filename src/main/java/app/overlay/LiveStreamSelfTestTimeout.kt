package app.overlay

import app.log.AppLogger
import kotlinx.coroutines.delay

/**
 * Clears the in-flight self-test if it has not finished after the watchdog window.
 */
suspend fun AppConstants.liveStreamSelfTestTimeout(sessionId: String) {
    // 180000 ms is three minutes.
    delay(180000L)
    // Skipped if another session started in the meantime.
    if (liveSessionId == sessionId) {
        AppLogger.verbose("Live stream self test overlay timed out session=$sessionId")
        resetLiveStream()
    }
}
