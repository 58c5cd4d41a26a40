/*
 * Gson model for a badges reply: two lists of the same Datum type, read from the keys Data and
 * Badges, on top of BaseResponse's status and message.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BadgesResponse : BaseResponse(){

    @SerializedName("Data")
    @Expose
    val data: ArrayList<Datum>? = null

    @SerializedName("Badges")
    @Expose
    val badges: ArrayList<Datum>? = null


    /**
     * Datum is Serializable so entries can pass through Java serialization, but the outer response
     * class is not.
     */
    class Datum: Serializable {
        @SerializedName("UserID")
        @Expose
         var UserID: String? = null

        @SerializedName("Badge")
        @Expose
         var badge: String? = null

        @SerializedName("Reward_type")
        @Expose
         var Reward_type: String? = null

        @SerializedName("_id")
        @Expose
         var badges_id: String? = null

        @SerializedName("Credited")
        @Expose
         var credited: String? = null

        /**
         * Gson fills this only from a key spelled exactly Avtive.
         */
        @SerializedName("Avtive")
        @Expose
         var avtive: Boolean? = null
    }
}
