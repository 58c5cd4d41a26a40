/*
 * Gson model for a diagnosis result with IDs, a type, a name, a main message and a list of
 * ResultDataElement items under ResultData.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Diagnosis2 {
    @SerializedName("ID")
    @Expose
     val id: Int? = null

    @SerializedName("TID")
    @Expose
     val tid: Int? = null

    @SerializedName("Type")
    @Expose
     val type: String? = null

    @SerializedName("Name")
    @Expose
     val name: String? = null

    @SerializedName("MainMessage")
    @Expose
     val mainMsg: String? = null

    /**
     * This is null, not empty, when ResultData is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("ResultData")
    @Expose
     val resultData: ArrayList<ResultDataElement>? = null

    @SerializedName("ResultType")
    @Expose
     val resultType: String? = null
}
