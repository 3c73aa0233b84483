package com.tortavio.master.models.data

/**
 * A downloaded preset paired with the package it is saved for.
 */
data class PresetMappingConfigResponseWithPackageName(
    val response: PresetMappingConfigResponse,
    val packageName: String
)
