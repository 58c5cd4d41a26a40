/*
 * Holds one header and info text pair read from the keys Header and Info; unlike its siblings, it
 * does not extend BaseResponse.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResultDataElement {
    @Expose
    @SerializedName("Header")
    val header: String? = null

    @Expose
    @SerializedName("Info")
    val info: String? = null
}
