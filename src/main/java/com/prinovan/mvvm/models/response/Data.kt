/*
 * Gson model pairing an access token string with a Userdata object, both nullable and mutable.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("accesstoken")
    @Expose
    var accesstoken: String? = null

    @SerializedName("userdata")
    @Expose
    var userdata: Userdata? = null
}
