package com.tortavio.master.models.data

import com.tortavio.base.mapping.MappingConfigData

/**
 * A public preset for an app. Only presets with isShow are listed; isVip ones need membership.
 */
data class PresetMappingConfigResponse(
    val uuid: String = "",
    val name: String = "",
    val inputType: String = "",
    val updatedAt: Long = 0L,
    val isVip: Boolean = false,
    val isShow: Boolean = false,
    val minVersion: String = "",
    val configData: MappingConfigData? = null
)
