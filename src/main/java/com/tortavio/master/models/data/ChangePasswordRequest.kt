/*
 * Holds the old and new password, which Gson serializes as old_password and new_password.
 */
package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("old_password")
    val oldPassword: String,
    @SerializedName("new_password")
    val newPassword: String
)
