package com.tortavio.master.models.data

import P2.b_2

/**
 * oldEmailCode is optional and defaults to null when not supplied.
 */
data class BindEmailRequest(
    val email: String,
    @b_2("verification_code")
    val code: String,
    @b_2("old_email_code")
    val oldEmailCode: String? = null
)
