/*
 * Parses the reply sent when the app opens: a reward flag and coins earned, plus a referrer reward
 * flag with a list of coin records.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OnAppOpenResponse : BaseResponse() {

    /**
     * Gson builds this object through its no-argument constructor, so the 0 defaults here and in
     * Datum survive only when a key is missing; an explicit JSON null still gives null.
     */
    @Expose
    @SerializedName("rewardFlag")
    var rewardFlag: Int? =0


    @Expose
    @SerializedName("CoinsEarned")
    var coinsEarned: Int? =0


    @Expose
    @SerializedName("ReferrerRewardData")
    var refereeRewardData: ArrayList<Datum>? = null


    @Expose
    @SerializedName("ReferrerRewardFlag")
    var refereeRewardFlag: Int? =0



    class Datum :Serializable{
        @SerializedName("_id")
        @Expose
        var _id: String? = null

        @SerializedName("Coins")
        @Expose
        var coins: Int? = 0

        @SerializedName("Coin_type")
        @Expose
        var Coin_type: String? = null
    }



}
