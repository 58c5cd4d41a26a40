/*
 * Ties a user, chat room and message ID to a reaction flag; every field may be null.
 */
package com.prinovan

data class ChatMessageInteractionRequest(
    val UserID: String?,
    val ChatRoomId: String?,
    val MsgId: Int?,
    val Flag: ChatMessageInteractionFlags?
)
