/*
 * Carries a chat room string and a UserInfo, both of which may be null.
 */
package com.prinovan

data class JoinChatRoomRequest(
    val ChatRoom: String?,
    val userInfo: UserInfo?
)
