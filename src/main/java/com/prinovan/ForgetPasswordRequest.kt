/*
 * Wraps one nullable email address as a single-field request payload.
 */
package com.prinovan

data class ForgetPasswordRequest(
    val email: String?
)
