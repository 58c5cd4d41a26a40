/*
 * Gson request body listing symptom names tracked for a user on one date.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class trackSymptomsDataRequest(
    @SerializedName("trackedSymptoms")
    val trackedSymptoms: ArrayList<String>?,
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("trackingDate")
    val date: String?
)
