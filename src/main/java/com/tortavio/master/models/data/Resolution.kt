package com.tortavio.master.models.data

/**
 * A named screen size and density; no property has a default.
 */
data class Resolution(
    val name: String,
    val width: Int,
    val height: Int,
    val dpi: Int
)
