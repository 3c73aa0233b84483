/*
 * Describes one ad placement by ID and type, with a cooldown defaulting to zero.
 */
package com.tortavio.master.models.data

data class AdSpot(
    val id: String,
    val type: AdType,
    val coolDownTime: Long = 0L
)
