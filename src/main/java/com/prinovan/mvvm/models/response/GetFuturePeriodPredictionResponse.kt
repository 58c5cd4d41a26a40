/*
 * Response for predicted future periods: data lists PeriodResponse entries, each a month label
 * with start and end dates, alongside a nullable success flag.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetFuturePeriodPredictionResponse : BaseResponse() {
    @SerializedName("data")
    @Expose
    val data: ArrayList<PeriodResponse>? = null

    @SerializedName("success")
    @Expose
    val success: Boolean? = null

    class PeriodResponse {
        @SerializedName("month")
        @Expose
        val month: String? = null

        /**
         * Start and end dates stay as raw strings; nothing in this class parses them.
         */
        @SerializedName("start_date")
        @Expose
        val start_date: String? = null

        @SerializedName("end_date")
        @Expose
        val end_date: String? = null

    }

}
