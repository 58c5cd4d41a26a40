/*
 * Carries a nullable user ID and a nullable list of chat room info; because it is Serializable,
 * Java serialization also needs the list entries to be serializable.
 */
package com.prinovan

import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse

import java.io.Serializable
import java.util.ArrayList

data class CreateAccountRequest(
    var data: ArrayList<GetUserChatRoomsPreferencesResponse.ChatRoomsInfo>?,
    var userID: String?
) :Serializable
