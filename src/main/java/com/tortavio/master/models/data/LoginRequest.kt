package com.tortavio.master.models.data

/**
 * Body of username login and username registration alike.
 */
data class LoginRequest(
    val username: String,
    val password: String
)
