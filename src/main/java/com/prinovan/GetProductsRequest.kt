/*
 * Holds two non-null Ints and a language string; @SerializedName pins Gson's JSON keys to these
 * exact names.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class GetProductsRequest(
    @SerializedName("nextIndex")
    val nextIndex: Int,
    @SerializedName("requiredProducts")
    val requiredProducts: Int,
    @SerializedName("language")
    val language: String,
)
