/*
 * Wraps one nullable user ID, which Gson writes under the key "userid".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class UserInfoRequest(
    @SerializedName("userid")
    val userId: String?,
)
