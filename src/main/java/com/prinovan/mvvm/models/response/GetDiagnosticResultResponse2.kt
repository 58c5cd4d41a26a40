/*
 * Response whose data key holds a list of Diagnosis2 entries; the list is null, not empty, when
 * the key is absent.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetDiagnosticResultResponse2 : BaseResponse() {

    @Expose
    @SerializedName("data")
    val data: ArrayList<Diagnosis2>? = null
}
