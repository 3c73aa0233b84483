package com.tortavio.master.models.data

/**
 * The e-mail address the password reset is sent to.
 */
data class ResetPasswordRequest(
    val email: String
)
