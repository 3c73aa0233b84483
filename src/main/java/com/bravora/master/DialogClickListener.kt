/*
 * Handles taps in several dialogs, choosing its behavior from the action code given at
 * construction and casting target and data to the types that code expects. Code 0 opens the app's
 * notification settings. Code 1 saves the language picked from a list. Code 2 copies a live-stream
 * diagnostics report to the clipboard. Code 3 sends a self-test answer and shows a toast matched
 * to it. Any other code opens the app's Play Store page and then sets a flag in the tracker's
 * preferences. If target or data does not have the runtime type its code expects, the cast throws
 * a ClassCastException.
 */
package com.bravora.master

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import app.livestream.LiveStreamController
import app.log.AppLogger
import lorbedex.LorbeDex as PrefStore
import app.permission.BadgeTracker
import app.permission.CommonUtils
import app.permission.SupportToolsKt as UiUtils

class DialogClickListener(
    val target: Any,
    val action: Int,
    val data: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                val a = target as PortalActivity
                val ctx = data as Context
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                val pkgName = ctx.packageName
                // The package extra tells the settings screen which app's notification page to
                // show; the package name comes from data, not from target.
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkgName)
                a.startActivity(intent)
                return
            }

            1 -> {
                val a = target as PortalActivity
                val langValues = data as Array<String>
                // which is the index of the tapped row, so langValues must line up with the labels
                // shown; PortalClickListener code 13 builds both lists from parallel resource
                // arrays.
                val lang = langValues[which]
                CommonUtils.saveLanguage(a, lang)
                // Once the language is saved, PortalAction code 8 for this activity is handed to
                // BackgroundRunner.
                BackgroundRunner.run(PortalLaunchAction.NOOP_FOURTH, PortalAction(a, 8))
                return
            }

            2 -> {
                val a = target as SettingsActivity
                val report = data as String
                val clipboard = a.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("lwj-live-stream-diagnostics", report)
                clipboard.setPrimaryClip(clip)
                UiUtils.showToastById(a, R.string.settings_livestream_log_copied)
                return
            }

            3 -> {
                val a = target as SettingsActivity
                val choices = data as Array<String>
                val result = choices[which]
                // Read before sendSelfTestResult, so the check below sees the channel that was
                // pending when the user tapped; with no pending channel, no toast is shown and the
                // status views are not refreshed.
                val channelId = a.pendingChannel
                a.sendSelfTestResult(result)
                if (channelId != null) {
                    val resId = when {
                        result == "pass" -> R.string.settings_livestream_test_pass
                        result == "blackbox" -> {
                            // The mode comes from the controller's cache first; only on a cache
                            // miss is it read from preferences, clamped to 0, 1 or 2 and written
                            // back to the cache.
                            val cached = LiveStreamController.cachedMode
                            val mode: Int?
                            if (cached != null) {
                                mode = cached.toInt()
                            } else {
                                val stored = PrefStore.getInt(a, 0, "live_stream_mode_v1")
                                if (stored != null) {
                                    var value: Int = stored
                                    // Unknown stored modes fall back to mode 0
                                    if (value != 0 && value != 1 && value != 2) {
                                        value = 0
                                    }
                                    LiveStreamController.cachedMode = value
                                    mode = value
                                } else {
                                    mode = null
                                }
                            }
                            // A missing mode counts as 0, so only mode 2 selects the safe blackbox
                            // message.
                            if ((mode ?: 0) == 2) R.string.settings_livestream_test_blackbox_safe
                            else R.string.settings_livestream_test_blackbox
                        }
                        else -> {
                            val stats = LiveStreamController.loadChannelStats(a)[channelId]
                            // Stats are looked up by channel id, and missing stats count as 0.
                            // Example: visibleCount 0 gives 0+1=1, which is below 2, so the
                            // independent-visible message is shown; visibleCount 1 gives 2, so the
                            // ready message is shown.
                            if ((stats?.visibleCount ?: 0) + 1 >= 2) {
                                R.string.settings_livestream_test_ready
                            } else {
                                R.string.settings_livestream_test_need_independent_visible
                            }
                        }
                    }
                    val msg = a.getString(resId)
                    UiUtils.showToast(a, msg)
                    a.updateStatusViews()
                }
                return
            }

            else -> {
                val tracker = target as BadgeTracker
                val ctx = data as Activity
                // The market: link with these flags is tried first; if starting it throws, the
                // https store page is tried, and a second failure is only logged.
                try {
                    val pkgName = ctx.packageName
                    val uri = Uri.parse("market://details?id=$pkgName")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    intent.addFlags(flags)
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    try {
                        val pkgName = ctx.packageName
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$pkgName")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        ctx.startActivity(intent)
                    } catch (e2: Exception) {
                        AppLogger.exception("Failed to open Play Store", e2)
                    }
                }
                // Written after both attempts, so the flag is set even when neither page could be
                // opened.
                tracker.prefs.edit().putBoolean("user_reviewed", true).apply()
                return
            }
        }
    }
}
