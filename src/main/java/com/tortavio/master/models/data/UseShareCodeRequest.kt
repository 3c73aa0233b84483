package com.tortavio.master.models.data

/**
 * 使用推广码请求
 */
data class UseShareCodeRequest(
    val appName: String? = null,
    val packageName: String? = null
)
