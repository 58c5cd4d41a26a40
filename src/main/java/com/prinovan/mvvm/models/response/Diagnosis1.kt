/*
 * Gson model for one diagnosis step holding a reference type, a TID, a message, a next reference
 * and a question id.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Diagnosis1 {

    @SerializedName("RefType")
    @Expose
     val refType: String? = null

    @SerializedName("TID")
    @Expose
     val tid: Int? = null

    @SerializedName("Message")
    @Expose
     val msg: String? = null

    @SerializedName("NextRef")
    @Expose
     val nextRef: String? = null

    @SerializedName("QID")
    @Expose
     var qid: String? = null

    /**
     * Stays true when the DiagnosisResponse key is absent, because Gson keeps the initializer set
     * by the no-arg constructor.
     */
    @SerializedName("DiagnosisResponse")
    @Expose
     var diagnosisResponse = true
}
