/*
 * Models the JSON reply of a symptoms lookup: Gson fills one tracking record, a list of text
 * entries with coded sub-texts, and a success flag and message, along with any fields BaseResponse
 * declares. Every field is nullable and starts as null, so a key missing from the JSON stays null
 * and callers must check before use.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GetSymptomsDataResponse : BaseResponse() {

    @Expose
    @SerializedName("data")
    val data: Data? = null

    @Expose
    @SerializedName("appTexts")
    val appTexts: ArrayList<AppTexts>? = null

    @Expose
    @SerializedName("success")
    val success: Boolean? = null

    @Expose
    @SerializedName("msg")
    val msg: String? = null

    /**
     * One tracking record: trackedSymptoms holds plain strings, and isDataUpdated is an Int, so
     * the JSON value there must be a number, not a boolean.
     */
    class Data {
        @Expose
        @SerializedName("_id")
        val id: String? = null

        @Expose
        @SerializedName("userid")
        val userid: String? = null

        @Expose
        @SerializedName("trackedSymptoms")
        val trackedSymptoms: ArrayList<String>? = null

        @Expose
        @SerializedName("trackingDate")
        val trackingDate: String? = null

        @Expose
        @SerializedName("isDataUpdated")
        val isDataUpdated: Int? = null

        @Expose
        @SerializedName("updatingDate")
        val updatingDate: String? = null
    }

    /**
     * AppTexts and its nested SubTexts are Serializable, so an entry can go through Java
     * serialization together with its sub-texts.
     */
    class AppTexts : Serializable {
        @Expose
        @SerializedName("TID")
        val tid: Int? = null

        @Expose
        @SerializedName("Text")
        val text: String? = null

        @Expose
        @SerializedName("SubTexts")
        val subTexts: ArrayList<SubTexts>? = null

        class SubTexts : Serializable {
            @Expose
            @SerializedName("name")
            val name: String? = null

            @Expose
            @SerializedName("code")
            val code: String? = null
        }
    }
}
