/*
 * Wraps a single nullable user id as a request value object.
 */
package com.prinovan

data class GetProfileRequest(val userid: String?
)
