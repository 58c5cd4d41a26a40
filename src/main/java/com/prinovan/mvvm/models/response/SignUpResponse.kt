/*
 * Wraps a sign-up reply whose data key is parsed into the shared Data type; it is null when the
 * key is absent.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignUpResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    val data: Data? = null

}
