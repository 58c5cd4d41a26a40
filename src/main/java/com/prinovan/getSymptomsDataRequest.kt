/*
 * Gson writes userId as "userid" beside "date" and "lng"; any of the three may be null.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getSymptomsDataRequest(
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("lng")
    val lng: String?,

    )
