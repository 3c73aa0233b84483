package app.support

import android.app.Activity
import app.permission.SupportToolsKt

/**
 * Opens a help link (the video tutorial of the home screen). No link proxy is set in this build,
 * so the link opens as it is, in the browser.
 */
fun openUrlWithProxy(activity: Activity, url: String) = SupportToolsKt.openUrl(activity, url)
