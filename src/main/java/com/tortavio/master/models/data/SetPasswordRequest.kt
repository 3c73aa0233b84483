package com.tortavio.master.models.data

/**
 * The first password of an account that has none yet.
 */
data class SetPasswordRequest(
    val password: String
)
