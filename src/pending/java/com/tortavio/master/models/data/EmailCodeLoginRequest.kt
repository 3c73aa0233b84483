package com.tortavio.master.models.data

import P2.b_2

/**
 * The code property is tagged with the name verification_code through b_2; email has no tag.
 */
data class EmailCodeLoginRequest(
    val email: String,                    // 邮箱
    @b_2("verification_code") val code: String   // 验证码
)
