/*
 * Pairs a referral code with a user ID; both fields are mutable and nullable.
 */
package com.prinovan

data class VerifyReferralCode(
    var referralCode: String?,
    var userId: String?
)
