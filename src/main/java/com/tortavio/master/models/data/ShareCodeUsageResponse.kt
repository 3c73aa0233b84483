package com.tortavio.master.models.data

/**
 * One use of a share code. appName and packageName are those sent on use and may be missing;
 * the config* values describe the shared config. Times are in seconds.
 */
data class ShareCodeUsageResponse(
    val shareCodeCode: String = "",
    val appName: String? = null,
    val packageName: String? = null,
    val configAppName: String? = null,
    val configPackageName: String? = null,
    val configUpdatedAt: Long = 0L,
    val usedAt: Long = 0L
)
