package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every chat room there is (getListChatRooms), whether or not the user follows it.
 */
class GetAllChatRoomsResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    val chatRooms: ArrayList<ChatRoomsInfo>? = null

    class ChatRoomsInfo {

        /**
         * Callers store this as the preference entry's InfoID.
         */
        @SerializedName("ID")
        @Expose
        var id: Int? = null

        @SerializedName("ChatRoomID")
        @Expose
        var chatRoomID: String? = null

        @SerializedName("Name")
        @Expose
        var name: String? = null
    }
}
