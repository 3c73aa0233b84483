/*
 * Uploads a log file for the given app and user and writes the Result to progressLiveData.
 */
package app.mapping

import android.content.Context
import app.log.AppLogger
import java.io.File

class UploadLogJob(
    private val services: MainViewModel,
    private val context: Context
) {
    suspend operator fun invoke(
        appId: String,
        appSecret: String,
        userId: String,
        file: File
    ) {
        val map = services.dispatcher.uploadLogFile(
            context,
            appId,
            appSecret,
            userId,
            file
        )

        services.progressLiveData.setValue(map)
        // Failures are also written to the verbose log. Success is only reported through
        // progressLiveData.
        map.onFailure {
            AppLogger.verbose("uploadLog onFailure: ${it.message}")
        }
    }
}
