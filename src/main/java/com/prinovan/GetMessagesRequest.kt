/*
 * Bundles user, chat room, token and an Int message id, all nullable.
 */
package com.prinovan

data class GetMessagesRequest(
    val UserID: String?,
    val ChatRoomId: String?,
    val LastMsgId: Int?,
    val Token: String?
)
