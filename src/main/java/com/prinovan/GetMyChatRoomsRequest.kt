/*
 * Pairs a user ID with a token; both may be null.
 */
package com.prinovan

data class GetMyChatRoomsRequest(val userID: String?,
                                 val Token: String?
)
