/*
 * On click, copies the share code to the system clipboard as plain text and confirms with a short
 * toast; every copyStatus value runs the same copy.
 */
package com.bravora.master

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast

class ShareCodeCopyListener2(
    private val activity: CloudMappingFilesActivity,
    private val shareCode: String,
    private val copyStatus: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (copyStatus) {
            0 -> {
                copyToClipboard()
            }
            else -> {
                copyToClipboard()
            }
        }
    }

    private fun copyToClipboard() {
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        val clip = ClipData.newPlainText("Share Code", shareCode)
        clipboard.setPrimaryClip(clip)
        // The toast text is a string resource referenced by numeric ID.
        Toast.makeText(activity, activity.getString(2131886962), Toast.LENGTH_SHORT).show()
    }
}
