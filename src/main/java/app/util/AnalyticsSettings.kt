package app.util

import android.app.ActivityManager
import android.content.Context

/** Analytics are off while the app runs under a test harness or the monkey. */
fun isAnalyticsDisabled(context: Context): Boolean =
    ActivityManager.isRunningInTestHarness() || ActivityManager.isUserAMonkey()
