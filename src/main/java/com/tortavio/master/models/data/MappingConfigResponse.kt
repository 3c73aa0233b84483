package com.tortavio.master.models.data

import com.tortavio.base.mapping.MappingConfigData

/**
 * One cloud mapping config. updatedAt is in seconds; configData is null when the server sends
 * none.
 */
data class MappingConfigResponse(
    val id: Int = 0,
    val name: String = "",
    val appName: String = "",
    val packageName: String = "",
    val updatedAt: Long = 0L,
    val sharable: Boolean = false,
    val inputType: String = "",
    val minVersion: String = "",
    val configData: MappingConfigData? = null
)
