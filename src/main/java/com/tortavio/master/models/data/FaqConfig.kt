/*
 * Holds a base URL and an entry list; both defaults allow FaqConfig().
 */
package com.tortavio.master.models.data

data class FaqConfig(
    val baseUrl: String = "https://docs.example/",
    val show: List<String> = emptyList()  // 默认空列表
)
