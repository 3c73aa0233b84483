package com.tortavio.master.models.data

/**
 * The presets of one package, in the server's order.
 */
data class PresetMappingConfigsResponse(
    val packageName: String = "",
    val configs: List<PresetMappingConfigResponse> = emptyList()
)
