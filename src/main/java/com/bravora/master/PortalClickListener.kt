/*
 * Routes clicks on the portal screen's views to one behavior per action code fixed at
 * construction. Community links take their targets from ClientInfoProvider, screen entries start
 * activities, several codes only show a maintenance or not-available toast, and any unmatched code
 * opens the official website. Code 13 opens a language dialog whose rows are handled by
 * DialogClickListener code 1. Code 18 runs the activation path through PortalDialogListener, the
 * permission manager or ActivationMethodActivity. The five-tap counter keeps its state in the
 * activity's intHolder and longHolder arrays, so that state lasts across listener instances.
 */
package com.bravora.master

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.tortavio.master.models.ClientInfoProvider
import app.permission.SupportToolsKt as UiUtils
import com.bravora.master.PortalDialogClickListener as PortalDialogListener
import androidx.appcompat.app.AlertDialog

class PortalClickListener(
    val activity: PortalActivity,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val a = activity
        when (action) {
            0 -> {
                val url = ClientInfoProvider.getInstance(a).discordGroupLink
                UiUtils.openUrl(a, url)
                return
            }

            1 -> {
                val tgUrl = ClientInfoProvider.getInstance(a).tgGroupLink
                val pm = a.packageManager
                try {
                    // getPackageInfo throws NameNotFoundException when the Telegram package is
                    // absent, which sends control to the plain VIEW intent in the outer catch.
                    pm.getPackageInfo("org.telegram.messenger", PackageManager.GET_ACTIVITIES)
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(tgUrl)
                        a.startActivity(intent)
                        return
                    } catch (e: ActivityNotFoundException) {
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(tgUrl))
                        a.startActivity(intent)
                        return
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(tgUrl))
                    a.startActivity(intent)
                    return
                }
            }

            2 -> {
                val qqKey = ClientInfoProvider.getInstance(a).qGroupConfig.key
                try {
                    val intent = Intent()
                    // The group key is appended to the end of the encoded link carried in the
                    // mqqopensdkapi scheme.
                    val url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$qqKey"
                    intent.data = Uri.parse(url)
                    a.startActivity(intent)
                } catch (e: Exception) {
                }
                // Any failure to launch the deep link is ignored, and the group id is copied to
                // the clipboard in every case, whether or not the link opened.
                val clipboard = a.getSystemService("clipboard") as ClipboardManager
                val qqId = ClientInfoProvider.getInstance(a).qGroupConfig.id
                val clip = ClipData.newPlainText("label", qqId)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(a, R.string.copied, Toast.LENGTH_SHORT).show()
                return
            }

            3 -> {
                val waUrl = ClientInfoProvider.getInstance(a).whatsappGroupLink
                UiUtils.openUrl(a, waUrl)
                return
            }

            4 -> {
                val intent = Intent(a, UserInfoActivity::class.java)
                a.startActivity(intent)
                return
            }

            5 -> {
                val intent = Intent(a, CloudMappingFilesActivity::class.java)
                a.startActivity(intent)
                return
            }

            6, 7, 8 -> {
                // Codes 6 to 8 and 9 to 11 only show a toast and start nothing.
                UiUtils.showToastById(a, R.string.function_currently_under_maintenance)
                return
            }

            9, 10, 11 -> {
                UiUtils.showToastById(a, R.string.function_not_available)
                return
            }

            12 -> {
                val howToUrl = a.getString(R.string.how_to_use_lwj6_url)
                val intent = Intent("android.intent.action.VIEW", Uri.parse(howToUrl))
                a.startActivity(intent)
                val handler = Handler(Looper.getMainLooper())
                // PortalRunnable code 3 is posted on the main looper one second after the browser
                // intent is started.
                handler.postDelayed(PortalRunnable(a, 3), 1000L)
                return
            }

            13 -> {
                val items = a.resources.getStringArray(R.array.syntax_lang)
                val values = a.resources.getStringArray(R.array.syntax_string)
                val dialogBuilder = AlertDialog.Builder(a)
                dialogBuilder.setTitle(R.string.language)
                val params = dialogBuilder
                // DialogClickListener code 1 indexes values by the tapped row, so syntax_lang and
                // syntax_string must have the same length and order.
                val listener = DialogClickListener(a, 1, values)
                params.setItems(items as Array<CharSequence>, listener)
                dialogBuilder.create().show()
                return
            }

            14 -> {
                val intent = Intent(a, SettingsActivity::class.java)
                a.startActivity(intent)
                return
            }

            15 -> {
                // Five taps, each within 2 seconds of the first, open the info screen
                val now = System.currentTimeMillis()
                val clickCount = a.intHolder
                // A first tap, or a tap more than 2000 ms after the stored start time, restarts
                // the count at 1 and records a new start. Example: taps at 0, 400, 900, 1500 and
                // 1900 ms count 1 to 5 and open the screen, while a fifth tap at 2100 ms instead
                // starts over at 1.
                if (clickCount[0] == 0 || now - a.longHolder[0] > 2000L) {
                    a.longHolder[0] = now
                    clickCount[0] = 1
                } else {
                    clickCount[0] = clickCount[0] + 1
                    if (clickCount[0] == 5) {
                        val intent = Intent(v.context, L6InfoActivity::class.java)
                        a.startActivity(intent)
                        // Both holders are cleared so that the next tap begins a new sequence.
                        clickCount[0] = 0
                        a.longHolder[0] = 0L
                        return
                    }
                }
                return
            }

            16 -> {
                UiUtils.showNoticeDialog(a)
                return
            }

            17 -> {
                UiUtils.openUrlById(a, R.string.how_to_use_lwj6_url)
                return
            }

            18 -> {
                // The keep-alive flag is set before any branch runs, so it is set even if the
                // dialog is cancelled or a permission is missing.
                KeymapStore.getInstance().setKeepAliveFlag()
                // When the activity is already initialized, only a confirmation dialog is shown;
                // confirm runs PortalDialogListener code 2 and cancel does nothing.
                if (a.initialized) {
                    val dialogBuilder = AlertDialog.Builder(a)
                    dialogBuilder.setTitle(R.string.apply_new_activating)
                    dialogBuilder.setMessage(R.string.apply_new_activate_message)
                    dialogBuilder.setPositiveButton(R.string.confirm, PortalDialogListener(a, 2))
                    dialogBuilder.setNegativeButton(R.string.cancel, null)
                    dialogBuilder.create().show()
                    return
                }
                val permissions = listOf(
                    a.getString(R.string.ignore_battery_optimizations_permission),
                    a.getString(R.string.please_allow_the_notification)
                )
                // If either entry is not granted, the permission dialog is shown with PortalAction
                // code 1 as its callback; ActivationMethodActivity opens only when both are
                // granted.
                if (!a.permissionManager.areGranted(permissions)) {
                    a.permissionManager.showPermissionDialog(permissions, PortalAction(a, 1))
                    return
                }
                val intent = Intent(a, ActivationMethodActivity::class.java)
                a.startActivity(intent)
                return
            }

            19 -> {
                val intent = Intent(a, DevicesActivity::class.java)
                a.startActivity(intent)
                return
            }

            20, 21 -> {
                a.openEditMappingApps()
                return
            }

            else -> {
                // Any code not matched above, including any value past 21, opens the official
                // website.
                UiUtils.openUrlById(a, R.string.official_website_url)
                return
            }
        }
    }
}
