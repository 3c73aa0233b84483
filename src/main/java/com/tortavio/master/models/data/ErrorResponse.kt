package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

// 错误响应数据类（匹配服务器返回的 JSON 结构）
data class ErrorResponse(
    val username: List<String>?,          // 用户名相关错误
    val password: List<String>?,          // 密码相关错误
    val idToken: List<String>?,
    @SerializedName("old_password") val oldPassword: List<String>?,
    @SerializedName("new_password") val newPassword: List<String>?,
    val detail: String?,                  // 通用错误信息
    val error: String?,                   // 直接错误字段
    val message: String?,                 // 全局错误消息
    @SerializedName("non_field_errors") val nonFieldErrors: List<String>? // 非字段特定错误
)
