/*
 * Holds Gson mappings for a question reply: data carries one question with its topic, option type
 * and options, and each option names what follows through NextRef and RefType and flags submitting
 * answers. Quetionlist and Answerlist map a separate lowercase-keyed shape with weighted answers.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class GetQuestionsResponse : BaseResponse() {

    @SerializedName("data")
    @Expose
    var data: Data? = null
        private set

    /**
     * Starts at 0 and keeps that value when AddsFlag is missing, because Gson runs the no-argument
     * constructor; an explicit JSON null still overwrites it with null.
     */
    @SerializedName("AddsFlag")
    @Expose
    var addsFlag: Int? = 0

    class Data : Serializable {
        @SerializedName("TID")
        @Expose
        var topicId: String? = null

        @SerializedName("Question")
        @Expose
        var question: String? = null

        @SerializedName("QID")
        @Expose
        var questionId: Int? = null

        @SerializedName("OptionType")
        @Expose
        var optionType: String? = null

        @SerializedName("Options")
        @Expose
        var options: ArrayList<Option>? = null
    }

    class Option : Serializable {
        @SerializedName("ID")
        @Expose
        var id: Int? = null

        @SerializedName("Option")
        @Expose
        var option: String? = null

        @SerializedName("NextRef")
        @Expose
        var refId: String? = null

        @SerializedName("RefType")
        @Expose
        var refType: String? = null

        @SerializedName("SubmitAnswers")
        @Expose
        var submitAns: Boolean? = null

        @SerializedName("Dest")
        @Expose
        var destination: Boolean? = null

        var isSelected = false
    }

    class Quetionlist {
        @SerializedName("_id")
        @Expose
        var id: String? = null

        @SerializedName("question")
        @Expose
        var question: String? = null

        @SerializedName("level")
        @Expose
        var level: Int? = null

        @SerializedName("answerlist")
        @Expose
        var answerlist: ArrayList<Answerlist>? = null
    }

    class Answerlist {
        @SerializedName("_id")
        @Expose
        var id: String? = null

        @SerializedName("weightage")
        @Expose
        var weightage: Int? = null

        @SerializedName("answer")
        @Expose
        var answer: String? = null

        /**
         * Unannotated like Option.isSelected, so Gson handles it the same way.
         */
        var isSelected = false
    }
}
