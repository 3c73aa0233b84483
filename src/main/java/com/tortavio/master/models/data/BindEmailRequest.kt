/*
 * Carries the email to bind and its code, which Gson names verification_code; the old-email code
 * defaults to null.
 */
package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

data class BindEmailRequest(
    val email: String,
    @SerializedName("verification_code")
    val code: String,
    @SerializedName("old_email_code")
    val oldEmailCode: String? = null
)
