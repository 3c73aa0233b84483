/*
 * Holds an email address together with a free-form purpose string.
 */
package com.tortavio.master.models.data

data class EmailCodeRequest(val email: String,
                            val purpose:String
)
