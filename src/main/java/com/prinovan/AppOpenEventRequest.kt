/*
 * Holds a possibly null user ID, sent under the JSON key "UserID".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class AppOpenEventRequest(
    @SerializedName("UserID")
    val userId: String?,
)
