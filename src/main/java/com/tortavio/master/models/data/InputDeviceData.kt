/*
 * Holds one input device's display name, classes text and flags for external connection and for
 * WASD, ABXY, volume and power keys, with no defaults.
 */
package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

data class InputDeviceData(
    @SerializedName("show_name") val showName: String, val classes: String,
    @SerializedName("is_external") val isExternal: Boolean, @SerializedName("has_wasd") val hasWasd: Boolean,
    @SerializedName("has_abxy") val hasAbxy: Boolean, @SerializedName("has_vol") val hasVol: Boolean,
    @SerializedName("has_pow") val hasPow: Boolean
)
