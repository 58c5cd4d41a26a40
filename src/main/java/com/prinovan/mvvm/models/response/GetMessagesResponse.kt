/*
 * Maps a chat message list from JSON and formats each message's timestamp for display. Each Datum
 * is one message with its reply id, reaction counts and flags, and the replied-to message nests as
 * a further Datum list under ReplyMsgInfo. displayTime and displayDate both parse TimeStamp with
 * the shared simpleDateFormatFull pattern and reformat the result.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

class GetMessagesResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    val data: ArrayList<Datum>? = null

    class Datum {

        @SerializedName("ID")
        @Expose
        var ID: Int = 0

        @SerializedName("Avatar")
        @Expose
        var avatar: String? = null

        @SerializedName("Text")
        @Expose
        var text: String? = null

        @SerializedName("TimeStamp")
        @Expose
        var time: String? = null

        @SerializedName("Type")
        @Expose
        var type: String? = null

        @SerializedName("ColorCode")
        @Expose
        var colorCode: String? = null

        @SerializedName("UserID")
        @Expose
        var userID: String? = null

        @SerializedName("ReplyID")
        @Expose
        var replyId: Int? = null

        @SerializedName("ReplyMsgInfo")
        @Expose
        var replyMsg: ArrayList<Datum>? = null

        /**
         * Datum has a no-argument constructor, so these 0 defaults hold when a key is missing. An
         * explicit JSON null still overwrites them with null.
         */
        @SerializedName("Like")
        @Expose
        var likeCount: Int? = 0

        @SerializedName("Unlike")
        @Expose
        var dislikeCount: Int? = 0

        @SerializedName("UserFlag")
        @Expose
        var userFlag: Int? = 0

        @SerializedName("rewardFlag")
        @Expose
        var rewardFlag: Int? = 0

        @SerializedName("CoinsEarned")
        @Expose
        var coinsEarned: Int? = 0

        /**
         * time!! throws on a null time, and the catch turns that, like any parse failure, into "".
         * For example, a TimeStamp ending in T14:05:00+0000 prints as 02:05 PM only when the
         * default time zone is UTC, because the formatter uses the default zone.
         */
        val displayTime: String get() {
            return try {
                simpleDateFormatTime.format(simpleDateFormatFull.parse(time!!))
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Same parse as displayTime, formatted as a day instead, with the same "" fallback.
         */
        val displayDate: String get() {
            return try {
                simpleDateFormatDay.format(simpleDateFormatFull.parse(time!!))
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * The Full and Day patterns use the default locale, while Time is pinned to Locale.US. So
     * month names from displayDate follow the device locale, but AM/PM markers stay English.
     */
    companion object {
        /**
         * The trailing Z in the pattern parses a numeric offset such as +0530 after the seconds.
         */
        val simpleDateFormatFull = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val simpleDateFormatTime = SimpleDateFormat("hh:mm aa", Locale.US)
        val simpleDateFormatDay = SimpleDateFormat("dd MMM, yy")
    }
}
