/*
 * Maps the user's chat room list from JSON and lets each room pass between Android components as a
 * Parcelable. Each ChatRoomsInfo holds a room's name, id, latest message, last-seen message id,
 * unread count and avatar, and capitalised alias accessors expose some of those fields under a
 * second name. The Parcel constructor and writeToParcel must handle the same eight fields in the
 * same order. The display helpers format latestMsgTimestamp with the formatters defined on
 * GetMessagesResponse.
 */
package com.prinovan.mvvm.models.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

class GetMyChatRoomsResponse : BaseResponse() {

    @SerializedName("ChatRoomsInfo")
    @Expose
    val chatRoomsInfo: ArrayList<ChatRoomsInfo>? = null

    /**
     * The empty primary constructor gives Gson and the Parcel constructor a plain starting object
     * whose fields are all null.
     */
    class ChatRoomsInfo() : Parcelable {

        @SerializedName("ChatRoomName")
        @Expose
        var chatRoomName: String? = null

        @SerializedName("ChatRoomID")
        @Expose
        var chatRoomID: String? = null

        @SerializedName("LatestMessage")
        @Expose
        var latestMessage: String? = null

        @SerializedName("LatestMessageID")
        @Expose
        var latestMsgId: Int? = null

        @SerializedName("LatestMsgTimestamp")
        @Expose
        var latestMsgTimestamp: String? = null

        @SerializedName("LastSeenMessageID")
        @Expose
        var lastSeenMsgId: Int? = null

        @SerializedName("UnreadCount")
        @Expose
        var unreadCount: Int? = null

        @SerializedName("Avatar")
        @Expose
        var avatar: String? = null

        // Capitalised aliases, as ChatActivity reads them (no backing fields, so Gson and the Parcel ignore them).
        @get:JvmName("ChatRoomIDAlias") val ChatRoomID get() = chatRoomID
        /**
         * Without JvmName, this getter and chatRoomName's getter would both compile to
         * getChatRoomName and clash on the JVM.
         */
        @get:JvmName("ChatRoomNameAlias") val ChatRoomName get() = chatRoomName
        @get:JvmName("LatestMsgIdAlias") val LatestMsgId get() = latestMsgId
        /**
         * The setter writes through to lastSeenMsgId, so changing LastSeenMsgId also changes the
         * value that gets parcelled.
         */
        var LastSeenMsgId: Int?
            @JvmName("LastSeenMsgIdAlias") get() = lastSeenMsgId
            @JvmName("LastSeenMsgIdAlias") set(value) { lastSeenMsgId = value }

        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * shifts every later field.
         */
        constructor(parcel: Parcel) : this() {
            chatRoomName = parcel.readString()
            chatRoomID = parcel.readString()
            latestMessage = parcel.readString()
            // A null written by writeValue reads back as null, and as? Int turns any non-Int value
            // into null rather than throwing.
            latestMsgId = parcel.readValue(Int::class.java.classLoader) as? Int
            latestMsgTimestamp = parcel.readString()
            lastSeenMsgId = parcel.readValue(Int::class.java.classLoader) as? Int
            unreadCount = parcel.readValue(Int::class.java.classLoader) as? Int
            avatar = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chatRoomName)
            parcel.writeString(chatRoomID)
            parcel.writeString(latestMessage)
            // writeValue rather than writeInt lets a null id or count survive the round trip,
            // paired with readValue in the Parcel constructor.
            parcel.writeValue(latestMsgId)
            parcel.writeString(latestMsgTimestamp)
            parcel.writeValue(lastSeenMsgId)
            parcel.writeValue(unreadCount)
            parcel.writeString(avatar)
        }

        override fun describeContents(): Int {
            // 0 means the parcelled contents contain no file descriptors.
            return 0
        }

        /**
         * Naming the companion CREATOR gives the outer class the static CREATOR field that Android
         * looks up to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<ChatRoomsInfo> {
            override fun createFromParcel(parcel: Parcel): ChatRoomsInfo {
                return ChatRoomsInfo(parcel)
            }

            override fun newArray(size: Int): Array<ChatRoomsInfo?> {
                // Every slot of the new array starts as null.
                return arrayOfNulls(size)
            }
        }

        val latestMsgDisplayTime: String get() {
            return try {
                // A null timestamp or a parse failure yields "", just as displayTime does for
                // messages.
                GetMessagesResponse.simpleDateFormatTime.format(GetMessagesResponse.simpleDateFormatFull.parse(latestMsgTimestamp!!))
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Same parse as latestMsgDisplayTime, formatted as a day instead, with the same ""
         * fallback.
         */
        fun getLatestMsgDisplayDate(): String {
            return try {
                GetMessagesResponse.simpleDateFormatDay.format(GetMessagesResponse.simpleDateFormatFull.parse(latestMsgTimestamp!!))
            } catch (e: Exception) {
                ""
            }
        }
    }

    companion object {
        val simpleDateFormatFull = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val simpleDateFormatTime = SimpleDateFormat("hh:mm aa", Locale.US)
        val simpleDateFormatDay = SimpleDateFormat("dd MMM, yy")
    }
}
