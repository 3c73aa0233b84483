package app.livestream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.overlay.RestrictedFeatures
import app.overlay.ViewVisibilityTracker
import lorbedex.LorbeDex
import lorbedex.LorbeDexAuthority

/**
 * Live-stream mode: 0 off, 1 hide the overlay from screen capture, 2 protect the screen (API 31+).
 * The mode is stored in LorbeDex "live_stream_mode_v1"; the overlay's capture state in
 * "live_stream_runtime_v1" (1 waiting, 2 on, 4 a float is still captured). The engine keeps the
 * self-test verdicts there too: the last one of each mode and a count by channel.
 */
object LiveStreamController {
    const val ACTION_STATE_CHANGED = "com.tortavio.master.LIVE_STREAM_STATE_CHANGED"

    @JvmField var cachedMode: Int? = null
    @JvmField var currentStream: String? = null
    @JvmField var currentSession: String? = null

    /** The result of the live-stream self test for a mode, as SettingsActivity shows it. */
    enum class Status { Off, Untested, Passed, Failed }

    /** Self-test results of one channel. */
    class Stats(@JvmField val visibleCount: Int, @JvmField val hiddenCount: Int)

    /** The stored mode (values other than 0, 1 and 2 count as 0); null when none is stored yet. */
    @JvmStatic
    fun currentMode(context: Context): Int? {
        cachedMode?.let { return it }
        val stored = LorbeDex.INSTANCE.getIntOrNull(context, 0, "live_stream_mode_v1") ?: return null
        val mode = if (stored in 0..2) stored else 0
        cachedMode = mode
        return mode
    }

    @JvmStatic
    fun getStreamMode(context: Context): Int? = currentMode(context)

    @JvmStatic
    fun getStatus(context: Context): Int? = currentMode(context)

    /** Non-zero while live-stream mode is on. */
    @JvmStatic
    fun getLiveStreamState(context: Context): Int = currentMode(context) ?: 0

    /** Stores the mode, keeps the last mode that was on, and tells every process. */
    @JvmStatic
    fun setMode(context: Context, mode: Int) {
        cachedMode = mode
        LorbeDex.INSTANCE.setInt(context, mode, "live_stream_mode_v1")
        if (mode != 0) {
            LorbeDex.INSTANCE.setInt(context, mode, "live_stream_last_mode_v1")
        }
        ViewVisibilityTracker.applyStatus()
        context.sendBroadcast(Intent(ACTION_STATE_CHANGED).setPackage(context.packageName))
    }

    /** Self-test results by channel id, as the engine counted the verdicts. */
    @JvmStatic
    fun loadChannelStats(context: Context): Map<String, Stats> {
        val stats = HashMap<String, Stats>()
        for (channel in RestrictedFeatures.modes) {
            stats[channel] = Stats(LorbeDex.INSTANCE.getIntValue(context, 0, "live_stream_selftest_${channel}_visible_v1"),
                LorbeDex.INSTANCE.getIntValue(context, 0, "live_stream_selftest_${channel}_hidden_v1"))
        }
        return stats
    }

    /** The last self-test verdict ("pass", "blackbox", "visible") of the mode, null when untested. */
    @JvmStatic
    fun selfTestResult(context: Context, mode: Int): String? = LorbeDex.getStringValue(context, "live_stream_selftest_mode${mode}_v1")

    /**
     * The engine keeps the user's verdict on a self test of the mode, and counts it for the channel
     * as the keys seen ("visible") or not.
     */
    @JvmStatic
    fun recordSelfTest(context: Context, mode: Int, channel: String, result: String) {
        LorbeDex.INSTANCE.setString(context, "live_stream_selftest_mode${mode}_v1", result)
        val args = Bundle()
        args.putString("key", "live_stream_selftest_${channel}_${if (result == "visible") "visible" else "hidden"}_v1")
        args.putInt("default_value", 0)
        context.contentResolver.call(LorbeDexAuthority.CONTENT_URI, "inc_int", null, args)
    }

    /** Switches to the mode and gives the known self-test result for it. */
    @JvmStatic
    fun resolveStatus(context: Context, mode: Int): Status {
        setMode(context, mode)
        if (mode == 0) return Status.Off
        return when (selfTestResult(context, mode)) {
            "pass" -> Status.Passed
            null -> Status.Untested
            else -> Status.Failed
        }
    }
}
