/*
 * Gson request body pairing a user ID with one newly logged period date.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class logPeriodDateRequest (
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("newLoggedPeriodDate")
    val date: String?,
)
