package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

/**
 * The code property is tagged with the name verification_code through SerializedName; email has no tag.
 */
data class EmailCodeLoginRequest(
    val email: String,                    // 邮箱
    @SerializedName("verification_code") val code: String   // 验证码
)
