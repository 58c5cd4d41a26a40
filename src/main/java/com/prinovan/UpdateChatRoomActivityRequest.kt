/*
 * Chat room activity payload naming a user, room, last seen message and token.
 */
package com.prinovan

data class UpdateChatRoomActivityRequest (
    val userID: String?,
    val ChatRoomID: String?,
    val LastSeenMessageID: String?,
    val Token: String?,
)
