/*
 * Gson-mapped response carrying a diagnostic result's PDF under TestPDF and a file URL under
 * fileURL, each null when its key is missing.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetDiagnosticResultPDF : BaseResponse() {
    @Expose
    @SerializedName("TestPDF")
    val testPDF: String? = null

    @Expose
    @SerializedName("fileURL")
    val fileURL: String? = null
}
