/*
 * Holds two non-null Ints and a user id; @SerializedName pins Gson's JSON keys to these exact
 * names.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class GetMyOrdersRequest(
    @SerializedName("nextIndex")
    val nextIndex: Int,
    @SerializedName("requiredProducts")
    val requiredProducts: Int,
    @SerializedName("userId")
    val userId: String,
)
