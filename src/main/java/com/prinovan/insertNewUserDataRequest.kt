/*
 * Gson request body for a new user's average bleeding duration, cycle length and last period date,
 * keyed by lowercase userid.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class insertNewUserDataRequest (
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("avgBleedingDuration")
    val avgBleedingDuration: Int?,
    @SerializedName("avgMenstrualCycle")
    val avgMenstrualCycle: Int?,
    @SerializedName("lastPeriodsDate")
    val lastPeriodsDate: String?
)
