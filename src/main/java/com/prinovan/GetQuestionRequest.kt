package com.prinovan

import com.google.gson.JsonArray

/**
 * Data class representing a request to get a question.
 *
 * @property TID The unique identifier for the test.
 * @property QID The unique identifier for the question being requested.
 * @property SelectedOptions A JSON array containing the selected options for the question, if any.
 * @property user The identifier of the user making the request.
 * @property lng The language code for the request, defaulting to "en" (English).
 */
data class GetQuestionRequest(
    val TID: String?,
    val QID: String?,
    val SelectedOptions: JsonArray?,
    val user: String?,
    val lng: String? = "en"
)
