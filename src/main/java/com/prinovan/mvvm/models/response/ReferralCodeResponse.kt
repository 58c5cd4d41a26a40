/*
 * Reads a numeric response code and its text from the keys respCode and respText; each is null if
 * its key is missing.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReferralCodeResponse : BaseResponse() {
    @Expose
    @SerializedName("respCode")
    val respCode: Int? = null

    @Expose
    @SerializedName("respText")
    val respText: String? = null
}
