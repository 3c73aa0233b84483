package com.tortavio.master.models.data

/**
 * key is the join key of the group link and id the group number; both default to "".
 */
data class QGroupConfig(
    val key: String = "",
    val id: String = ""
)
