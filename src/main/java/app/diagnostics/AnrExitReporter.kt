package app.diagnostics

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.log.AppLogger
import app.permission.AnrExitFilter
import app.permission.ExitInfoComparator
import app.tls.Analytics

/** Reports the app's ANR exits (API 30+) that happened since the last report, oldest first. */
object AnrExitReporter {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun report(application: Application) {
        val prefs = application.getSharedPreferences("anr_exit_reporter", Context.MODE_PRIVATE)
        val lastReported = prefs.getLong("last_reported", 0L)
        val since = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        val manager = application.getSystemService(ActivityManager::class.java) ?: return
        val exits = manager.getHistoricalProcessExitReasons(application.packageName, 0, 0)
            .filter { AnrExitFilter(lastReported, since).invoke(it) as Boolean }
            .sortedWith(ExitInfoComparator() as Comparator<ApplicationExitInfo>)
        for (exit in exits) {
            AppLogger.error("ANR exit at ${exit.timestamp}: ${exit.description}")
            Analytics.logEvent(application, "sys", "anr_exit", mapOf("timestamp" to exit.timestamp, "process" to exit.processName))
        }
        exits.lastOrNull()?.let { prefs.edit().putLong("last_reported", it.timestamp).apply() }
    }
}
