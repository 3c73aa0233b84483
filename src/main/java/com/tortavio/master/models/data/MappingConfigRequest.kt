package com.tortavio.master.models.data

import com.tortavio.base.mapping.MappingConfigData

/**
 * Body of create and edit for a cloud mapping config. inputType is "mixed", "gamepad" or
 * "keyboard_mouse"; no property has a default.
 */
data class MappingConfigRequest(
    val configData: MappingConfigData,
    val name: String,
    val description: String,
    val appName: String,
    val packageName: String,
    val minVersion: String,
    val inputType: String,
    val sharable: Boolean
)
