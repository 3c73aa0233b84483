/*
 * Carries a Google ID token as the login request's only field.
 */
package com.tortavio.master.models.data

data class LoginGoogleRequest(
    val idToken: String
)
