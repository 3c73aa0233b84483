package com.tortavio.master.models.data

import P2.b_2

/**
 * No property has a default, so every value must be supplied.
 */
data class InputDeviceData(
    @b_2("show_name") val showName: String, val classes: String,
    @b_2("is_external") val isExternal: Boolean, @b_2("has_wasd") val hasWasd: Boolean,
    @b_2("has_abxy") val hasAbxy: Boolean, @b_2("has_vol") val hasVol: Boolean,
    @b_2("has_pow") val hasPow: Boolean
)
