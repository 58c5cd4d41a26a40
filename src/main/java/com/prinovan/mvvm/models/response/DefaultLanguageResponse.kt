/*
 * Gson model whose data key holds an account record with the default language, flags, timestamps,
 * email and password, all nullable.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DefaultLanguageResponse : BaseResponse(){
    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("createdAt")
        @Expose
        var createdAt: String? = null

        /**
         * Gson matches keys exactly, so this is filled only from the key that contains the inner
         * space.
         */
        @SerializedName("acceptterm s")
        @Expose
        var accepttermS: Boolean? = null

        @SerializedName("defaultLanguage")
        @Expose
        var defaultLanguage: String? = null

        /**
         * Items stay untyped, so Gson turns JSON objects into maps and JSON numbers into Doubles.
         */
        @SerializedName("healthissue")
        @Expose
        var healthissue: List<Any>? = null

        @SerializedName("updatedAt")
        @Expose
        var updatedAt: String? = null

        @SerializedName("_id")
        @Expose
        var id: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        /**
         * Matches only the key with a trailing space, not a bare __v.
         */
        @SerializedName("__v ")
        @Expose
        var v: Int? = null

        @SerializedName("password")
        @Expose
        var password: String? = null

        @SerializedName("mobilenumberverified")
        @Expose
        var mobilenumberverified: Boolean? = null
    }
}
