/*
 * Gson response model that adds an optional data payload to BaseResponse.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyOTPResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    val data: Data? = null

}
