/*
 * Bundles a session token with the user and their membership.
 */
package com.tortavio.master.models.data

data class UserInfo(
    val token: String,
    val user: User,
    val membership: Membership
)
