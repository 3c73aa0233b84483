package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

// 响应模型
data class GenerateShareCodeResponse(
    @SerializedName("share_code") val shareCode: String
)
