/*
 * Holds a user's ID and name, either of which may be null.
 */
package com.prinovan

data class UserInfo(
    val userId: String?,
    val userName: String?
)
