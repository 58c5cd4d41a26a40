package com.prinovan.mvvm.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One frequently asked question. Parsed by Gson from the faq_list remote-config JSON array, whose
 * items have the keys "question" and "answer".
 */
class FAQModel {

    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("answer")
    @Expose
    var answer: String? = null
}
