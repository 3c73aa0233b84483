package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

// 批量分享码响应
data class GenerateShareCodesResponse(
    @SerializedName("share_codes") val shareCodes: List<String> = emptyList()
)
