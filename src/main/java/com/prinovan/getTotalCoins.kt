/*
 * Gson request body carrying a nullable user ID and app state.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getTotalCoins(
    @SerializedName("UserID")
    val userId: String?,
    @SerializedName("appState")
    val appState: String?,
)
