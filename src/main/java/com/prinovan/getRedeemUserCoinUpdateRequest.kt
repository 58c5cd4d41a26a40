/*
 * Carries a user ID and a redeemed-coin count, sent under the keys "UserID" and "RedeemedCoins".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getRedeemUserCoinUpdateRequest(
    @SerializedName("UserID")
    val userId: String?,
    @SerializedName("RedeemedCoins")
    val RedeemedCoins: Int?,
)
