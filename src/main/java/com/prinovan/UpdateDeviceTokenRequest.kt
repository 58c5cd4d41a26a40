/*
 * Gson writes emailId as "email" and deviceToken as "divicetoken"; both may be null.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class UpdateDeviceTokenRequest(
    @SerializedName("email")
    val emailId: String?,
    @SerializedName("divicetoken")
    val deviceToken: String?,
)
