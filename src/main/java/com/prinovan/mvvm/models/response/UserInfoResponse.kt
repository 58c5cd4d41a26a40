/*
 * Parses period-tracking info: average cycle and bleeding lengths as whole numbers, a registration
 * flag and the last period date as a raw string. The response and its Data are Serializable, so
 * they can go through Java serialization.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserInfoResponse : BaseResponse(), Serializable {
    @Expose
    @SerializedName("data")
    val data: Data? = null

    @Expose
    @SerializedName("success")
    val success: Boolean? = null

    @Expose
    @SerializedName("msg")
    val msg: String? = null

    class Data : Serializable {
        @Expose
        @SerializedName("avgMenstrualCycle")
        val avgMenstrualCycle: Int? = null

        @Expose
        @SerializedName("avgBleedingDuration")
        val avgBleedingDuration: Int? = null

        @Expose
        @SerializedName("isRegisteredForPeriodTracker")
        val isRegisteredForPeriodTracker: Boolean? = null

        /**
         * Read from the key lastPeriodDate into lastPeriodsDate; the string is not parsed here, so
         * its date format is whatever the JSON sends.
         */
        @Expose
        @SerializedName("lastPeriodDate")
        val lastPeriodsDate: String? = null
    }
}
