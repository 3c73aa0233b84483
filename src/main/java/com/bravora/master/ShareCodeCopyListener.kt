/*
 * Copies a share code to the clipboard on click and then shows a short toast. When includeAppName
 * is false, the code is first passed through a format string with app.appName.
 */
package com.bravora.master

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class ShareCodeCopyListener(
    val includeAppName: Boolean,
    val activity: AppDetailSettingsActivity,
    val shareCode: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val caller = activity
        var toCopy = shareCode

        if (!includeAppName) {
            val get = caller.getString(2131886964)
            val app = caller.app

            // The format string receives the app name first and the code second; when
            // includeAppName is true, shareCode is copied unchanged.
            toCopy = String.format(get, app.appName, toCopy)
        }
        val systemService = caller.getSystemService(Context.CLIPBOARD_SERVICE)
        (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Share Code", toCopy))
        Toast.makeText(caller, caller.getString(2131886962), Toast.LENGTH_SHORT).show()
    }
}
