package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

/**
 * The licence key (SN) to activate.
 */
data class SnRequest(
    @SerializedName("serial_number")
    val serialNumber: String
)
