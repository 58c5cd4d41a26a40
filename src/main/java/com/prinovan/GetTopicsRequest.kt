/*
 * Carries a user id and language; "en" applies only when language is omitted, while explicit null
 * stays null.
 */
package com.prinovan

data class GetTopicsRequest(
    val lng: String? = "en",
    val userId: String?)
