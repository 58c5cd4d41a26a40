/*
 * Asks to redeem coins: Gson writes userId as "UserID" and redeemCoins as "RedeemCoins".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getRedeemCoinRequest(
    @SerializedName("UserID")
    val userId: String?,
    @SerializedName("RedeemCoins")
    val redeemCoins: Int?,
)
