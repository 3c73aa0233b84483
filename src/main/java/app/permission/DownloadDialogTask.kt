/*
 * Uploads a local log file on the IO dispatcher through AccountRepository.uploadLogFile, then
 * reports the outcome on the caller's context. On success the dialog is dismissed; on a failed
 * Result or a thrown exception, a toast is shown and the button is re-enabled with its label
 * restored.
 */
package app.permission

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.widget.Button
import app.mapping.AccountRepository
import com.bravora.master.R
import com.tortavio.master.models.ClientInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.regex.Pattern

suspend fun downloadDialogTask(
    context: Context,
    dialog: Dialog,
    button: Button,
    remoteUrl: String,
    remoteHeaders: String,
    customFilename: String,
    localFile: File?
) {
    try {
        val result = withContext(Dispatchers.IO) {
            var filename = customFilename
            // An empty custom name falls back to the remote URL, device, SDK level and a fixed
            // suffix.
            if (filename.length == 0) {
                // Default name: <remote>_<device>_<sdk>_<version>
                val bd = ClientInfoProvider.deviceInfo?.bd
                val deviceName = if (bd != null) {
                    // Each non-alphanumeric character becomes '_', for example "Pixel 7" becomes
                    // "Pixel_7".
                    Pattern.compile("[^A-Za-z0-9]").matcher(bd).replaceAll("_")
                } else {
                    "Unknown"
                }
                filename = remoteUrl + "_" + deviceName + "_" + Build.VERSION.SDK_INT + "_0.4.1220"
            }
            AccountRepository.uploadLogFile(
                context = context,
                filename = filename,
                logFile = localFile,
                remoteFilename = remoteUrl,
                remoteUri = remoteHeaders
            )
        }
        if (result.isFailure) {
            // Shows the failure's message when it has one, and the generic download-failed string
            // otherwise.
            context.showToast(result.exceptionOrNull()?.message ?: context.getString(R.string.error_download_failed))
            button.isEnabled = true
            button.text = context.getString(R.string.download_log)
        } else {
            context.showToast(R.string.success_download)
            dialog.dismiss()
        }
    } catch (e: Exception) {
        context.showToast(R.string.error_download_failed)
        button.isEnabled = true
        button.text = context.getString(R.string.download_log)
    }
}
