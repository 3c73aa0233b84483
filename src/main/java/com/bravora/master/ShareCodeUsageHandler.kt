/*
 * Serves as a one-argument callback for the share code usage screen, where caseId decides how the
 * argument is used. Case 0 copies a usage's share code to the clipboard. Case 1 opens
 * AppDetailSettingsActivity for the usage's package. Any other caseId takes a paged Result and
 * appends its items to the activity and its adapter. The argument is cast to the type each case
 * expects, so a ShareCodeUsageResponse must be passed for cases 0 and 1 and a Result of
 * ShareCodeUsageListResponse otherwise; any other type throws ClassCastException.
 */
package com.bravora.master

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.tortavio.master.models.data.ShareCodeUsageListResponse
import com.tortavio.master.models.data.ShareCodeUsageResponse

class ShareCodeUsageHandler(
    val activity: ShareCodeUsageActivity,
    val caseId: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val invariant = value
        val usageActivity = activity
        when (caseId) {
            0 -> {
                val shareCodeUsage = invariant as ShareCodeUsageResponse

                val shareCodeCode = shareCodeUsage.shareCodeCode
                val systemService = usageActivity.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Share Code", shareCodeCode))
                Toast.makeText(usageActivity, usageActivity.getString(2131886962), Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val shareCodeUsage = invariant as ShareCodeUsageResponse
                // packageName is used when present, and configPackageName only when packageName is
                // null or empty.
                val tmstmpTmp2 = if (shareCodeUsage.packageName.isNullOrEmpty()) {
                    shareCodeUsage.configPackageName
                } else {
                    shareCodeUsage.packageName
                }
                // If both names are null or empty, no activity is started.
                if (!tmstmpTmp2.isNullOrEmpty()) {
                    val intent =
                        Intent(usageActivity, AppDetailSettingsActivity::class.java)
                    intent.putExtra("app_package", tmstmpTmp2)
                    intent.putExtra("share_code", shareCodeUsage.shareCodeCode)
                    usageActivity.startActivity(intent)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = invariant as Result<ShareCodeUsageListResponse>
                result.onSuccess { response ->
                    usageActivity.currentPage = response.count
                    // Each page is appended both to usageList and to a new ArrayList given to the
                    // adapter, which keeps the two in step; notifyDataSetChanged then redraws
                    // every row.
                    usageActivity.usageList = usageActivity.usageList + response.results
                    val shareCodeUsageAdapter = usageActivity.shareCodeUsageAdapter

                    val results = response.results
                    shareCodeUsageAdapter.shareCodeUsages = ArrayList(shareCodeUsageAdapter.shareCodeUsages + results)
                    shareCodeUsageAdapter.notifyDataSetChanged()

                    // Emptiness is checked on the accumulated list, so an empty later page does
                    // not hide items already loaded.
                    if (usageActivity.usageList.isEmpty()) {
                        val textView = usageActivity.noShareCodeUsageText
                        textView.visibility = View.VISIBLE
                        val recyclerView = usageActivity.shareCodeUsageRecyclerView
                        recyclerView.visibility = View.GONE

                        val textView2 = usageActivity.noShareCodeUsageText
                        textView2.text = usageActivity.getString(2131886766)
                    } else {
                        val textView = usageActivity.noShareCodeUsageText
                        textView.visibility = View.GONE
                        val recyclerView = usageActivity.shareCodeUsageRecyclerView
                        recyclerView.visibility = View.VISIBLE
                    }
                }
                // On failure the onSuccess block is skipped and the exception message appears in a
                // long toast.
                val e = result.exceptionOrNull()
                if (e != null) {
                    Toast.makeText(
                        usageActivity,
                        e.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Cleared after both success and failure, once the list and views have been
                // updated.
                usageActivity.pendingRefresh = false
            }
        }
    }
}
