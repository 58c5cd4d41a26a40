/*
 * Carries a mobile number, country code and user id, each possibly null.
 */
package com.prinovan

data class PhoneNumberRequest(
    val mobilenumber: String?,
    val countrycode: String?,
    val userid: String?
)
