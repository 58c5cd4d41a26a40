/*
 * Models a reply with one record holding an id and a list of chat-room entries, each giving active
 * state, priority, name, info id and a last-seen message id. The fields are var, so callers can
 * change parsed entries in place.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetUserChatRoomsPreferencesResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    val data: ChatRoomsData? = null


    class ChatRoomsData {

        @SerializedName("_id")
        @Expose
        var id: String? = null

        /**
         * Key strings are matched character for character, so this one and LatSeenMessageID below
         * must stay exactly as the JSON spells them, even if the properties are renamed.
         */
        @SerializedName("chatroomperference")
        @Expose
        var chatRooms: ArrayList<ChatRoomsInfo>? = null

    }

    class ChatRoomsInfo {

        @SerializedName("Active")
        @Expose
        var active: Boolean? = null

        @SerializedName("ChatRoomID")
        @Expose
        var chatRoomID: String? = null

        @SerializedName("LatSeenMessageID")
        @Expose
        var lastSeenMsgId: Int? = null

        @SerializedName("Priority")
        @Expose
        var priority: Int? = null

        @SerializedName("InfoID")
        @Expose
        var infoId: Int? = null

        @SerializedName("ChatRoomName")
        @Expose
        var chatRoomName: String? = null

    }

}
