/*
 * Gson request body sending a user's list of badge entries.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class updateBadgesRequest(
    @SerializedName("UserID")
    val userId: String?,
    @SerializedName("Data")
    val data: ArrayList<BadgesRequest>?
) {
    /**
     * Entry fields are non-null, so each badge needs an ID, name and read flag.
     */
    data class BadgesRequest(
        @SerializedName("_id")
        val id: String,
        @SerializedName("Badge")
        val Badge: String,
        @SerializedName("Read")
        val read: Boolean
    )
}
