/*
 * Reports a stored record of an unexpected Application class: it reads the "startup_diagnostics"
 * preferences, logs them, and sends an analytics event whose callback deletes the record. Skipped
 * reports leave the record stored.
 */
package app.permission

import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import app.log.AppLogger
import app.tls.Analytics
import app.util.isAnalyticsDisabled
import com.bravora.master.L6App
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object StartupDiagnostics {
    @JvmField
    val reportedFlag = AtomicBoolean(false)

    fun reportUnexpectedApplication(context: Context) {
        val prefs = context.getSharedPreferences("startup_diagnostics", Context.MODE_PRIVATE)
        // No stored class name means nothing to report; other missing fields default to "unknown"
        // or 0.
        val appClass = prefs.getString("application_class", null) ?: return

        // Strings are cut to 100 characters, so a 150-character class name keeps its first 100.
        val props = mapOf(
            "app_class" to appClass.take(100),
            "process" to (prefs.getString("process_name", null) ?: "unknown").take(100),
            "version" to prefs.getInt("version_code", 0).toString(),
            "recorded_at" to prefs.getLong("recorded_at", 0).toString()
        )
        AppLogger.warn("StartupDiagnostics unexpected Application recorded: $props")

        val onSuccess = {
            prefs.edit(commit = true) {
                remove("application_class")
                remove("process_name")
                remove("version_code")
                remove("recorded_at")
            }
        }

        // An L6App only reports when its flag allows it; other application classes always report
        val appContext = context.applicationContext
        // Returning here leaves the stored record for a later call.
        if (appContext is L6App && !appContext.analyticsEnabled) {
            return
        }

        val bundle = Bundle()
        for ((key, value) in props) {
            bundle.putString(key, value)
        }
        // The same pairs go in as a HashMap copy and as Bundle strings.
        Analytics.reportEvent(context, "sys_unexpected_app", HashMap(props), bundle, onSuccess)
    }
}

/** An L6App reports diagnostics unless analytics are turned off in its settings. */
private val L6App.analyticsEnabled: Boolean
    get() = !isAnalyticsDisabled(this)
