package com.prinovan

/**
 * Data class representing a request to get a referral code.
 *
 * @property UserID The unique identifier of the user requesting the referral code.
 */
data class GetReferralCodeRequest(
    val UserID: String?)
