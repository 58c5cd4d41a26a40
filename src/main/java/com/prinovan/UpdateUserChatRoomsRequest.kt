/*
 * Sends a user's ID and token with a list of ChatRoomsInfo preferences.
 */
package com.prinovan

import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse

data class UpdateUserChatRoomsRequest(

    val userID: String?,
    val token: String?,
    val data: ArrayList<GetUserChatRoomsPreferencesResponse.ChatRoomsInfo>?
)
