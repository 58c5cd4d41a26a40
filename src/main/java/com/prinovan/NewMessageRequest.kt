/*
 * Wraps a NewMessageData together with the target chat room id and a color code.
 */
package com.prinovan

data class NewMessageRequest(
    val ChatRoomId: String?,
    val ColorCode: String?,
    val data: NewMessageData?
)
