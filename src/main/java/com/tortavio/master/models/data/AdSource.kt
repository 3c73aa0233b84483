package com.tortavio.master.models.data

/**
 * One ad network entry in an ad type's priority list; only its toString() is read.
 */
data class AdSource(
    val name: String = ""
)
