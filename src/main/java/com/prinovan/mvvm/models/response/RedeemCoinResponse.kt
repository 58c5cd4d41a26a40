/*
 * Parses a coin-redemption reply whose Data key, with a capital D, holds a user id, a coin count
 * and a coin amount.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RedeemCoinResponse : BaseResponse() {



    @Expose
    @SerializedName("Data")
    var data: Datum? = null


    /**
     * Serializable, so the parsed record can go through Java serialization; its fields are var and
     * start as null.
     */
    class Datum :Serializable{
        @SerializedName("UserID")
        @Expose
        var UserID: String? = null

        @SerializedName("Coins")
        @Expose
        var Coins: Int? = null

        @SerializedName("CoinsAmount")
        @Expose
        var coinsAmount: Int? = null
    }



}
