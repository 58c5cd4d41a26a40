/*
 * Response whose data key holds a single Diagnosis1 object, or null when the key is missing.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetDiagnosticResultResponse1 : BaseResponse() {

    @Expose
    @SerializedName("data")
    val data: Diagnosis1? = null
}
