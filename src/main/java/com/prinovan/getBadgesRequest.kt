/*
 * Wraps one nullable user ID, which Gson writes under the key "UserID".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class getBadgesRequest(
    @SerializedName("UserID")
    val userId: String?
)
