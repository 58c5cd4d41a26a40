/*
 * Gson sends userId, date and lng under the keys "userid", "date" and "lng"; every field may be
 * null.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getDashboardDataRequest(
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("lng")
    val lng: String?,

    )
