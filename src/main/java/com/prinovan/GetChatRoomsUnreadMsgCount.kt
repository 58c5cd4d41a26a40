/*
 * Holds one nullable user id as the sole request field.
 */
package com.prinovan

data class GetChatRoomsUnreadMsgCount(
    val userID: String?
    )
