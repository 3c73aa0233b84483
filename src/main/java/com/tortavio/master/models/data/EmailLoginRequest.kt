/*
 * Pairs an email address with a password as one immutable value.
 */
package com.tortavio.master.models.data

data class EmailLoginRequest(
    val email: String,
    val password: String)
