/*
 * Signup payload whose fields are all nullable, so any may be absent.
 */
package com.prinovan

data class SignupRequest (
    val email: String?,
    val password: String?,
    val acceptterms: Boolean?,
    val IsSocialMedia: Boolean?,
    val logintype: String?,
    val id: String?,
    val name: String?,
)
