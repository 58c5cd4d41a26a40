/*
 * Carries a coin total read from the key TotalCoins, with a capital T; it stays null when that key
 * is absent.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetTotalCoinsResponse : BaseResponse() {

    @Expose
    @SerializedName("TotalCoins")
    val totalCoins: Int? = null

}
