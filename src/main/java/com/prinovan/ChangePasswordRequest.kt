/*
 * Groups an email with the new and old passwords; without SerializedName, Gson uses the property
 * names as keys.
 */
package com.prinovan

data class ChangePasswordRequest(
    val email: String,
    val newpassword: String,
    val oldpassword: String
)
