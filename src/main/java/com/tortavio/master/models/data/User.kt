/*
 * Holds an account's identity fields, which Gson maps from snake_case JSON keys; hasPassword may
 * be missing and then stays null.
 */
package com.tortavio.master.models.data

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("has_password")
    val hasPassword: Boolean? = null
)
