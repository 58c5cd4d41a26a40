/*
 * Gson request body holding only a user ID, under the key UserID.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class updateRefereeCoinRequest(
    @SerializedName("UserID")
    val userId: String?
)
