package com.tortavio.master.models.data

import P2.b_2

/**
 * Both the old and the new password are required non-null strings.
 */
data class ChangePasswordRequest(
    @b_2("old_password")
    val oldPassword: String,
    @b_2("new_password")
    val newPassword: String
)
