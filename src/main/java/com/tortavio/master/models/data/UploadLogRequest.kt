package com.tortavio.master.models.data

/**
 * JSON form of a log upload without a file; the same three fields as the multipart form.
 */
data class UploadLogRequest(
    val tag: String,
    val title: String,
    val description: String
)
