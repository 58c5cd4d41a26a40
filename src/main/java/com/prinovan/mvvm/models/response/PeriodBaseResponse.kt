/*
 * Adds only a success flag and a message to BaseResponse; each stays null when its key is absent.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PeriodBaseResponse : BaseResponse() {

    @Expose
    @SerializedName("success")
    val success: Boolean? = null

    @Expose
    @SerializedName("msg")
    val msg: String? = null
}
