/*
 * Collects nullable login fields for both password sign-in and social-media sign-in, including
 * their flags and identifiers.
 */
package com.prinovan

data class LoginRequest(
    val email: String?,
    val password: String?,
    val rememberme: Boolean?,
    val IsSocialMedia: Boolean?,
    val logintype: String?,
    val id: String?,
    val name: String?
)
