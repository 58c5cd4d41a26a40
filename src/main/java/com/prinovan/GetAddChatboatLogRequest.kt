/*
 * Groups five nullable string fields, user through ref, in one payload.
 */
package com.prinovan

data class GetAddChatboatLogRequest(
    val user: String?,
    val QID: String?,
    val TID: String?,
    val OID: String?,
    val ref: String?
)
