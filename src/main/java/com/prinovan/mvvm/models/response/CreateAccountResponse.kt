/*
 * Gson model whose data key holds a Userdata, with Serializable Height and Weight types that each
 * pair a unit string with an Int measure.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreateAccountResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    val data: Userdata? = null

    class Height : Serializable {
        /**
         * Reads unit from either the key with a trailing space or plain unit; when writing, Gson
         * emits the key with the space.
         */
        @SerializedName(value = "unit ", alternate = ["unit"])
        @Expose
         var unit: String? = null

        @SerializedName("measure")
        @Expose
         var measure: Int? = null
    }

    class Weight : Serializable {
        @SerializedName("unit")
        @Expose
         var unit: String? = null

        @SerializedName("measure")
        @Expose
         var measure: Int? = null
    }
}
