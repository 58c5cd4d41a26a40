/*
 * Pairs an OTP with a user ID; both fields are mutable and nullable.
 */
package com.prinovan

data class VerifyOTPRequest(
    var otp: String?,
    var userid: String?
)
