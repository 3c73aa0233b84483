/*
 * Pairs an app's name with its package name for a request.
 */
package com.tortavio.master.models.data

data class AppInfoRequest(
    val appName: String,
    val packageName: String
)
