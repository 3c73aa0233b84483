package com.tortavio.master.models.data

import P2.b_2

// 响应模型
data class GenerateShareCodeResponse(
    @b_2("share_code") val shareCode: String
)
