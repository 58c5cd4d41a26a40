package com.prinovan

import com.google.gson.JsonArray

/**
 * Data class representing a request to get diagnostic results.
 *
 * @property RefType The type of reference for the diagnostic, if applicable.
 * @property MsgId The unique identifier for the message associated with the diagnostic request.
 * @property TID The unique identifier for the diagnostic test.
 * @property SelectedOptions A JSON array containing the selected options for the diagnostic request, if any.
 * @property user The identifier of the user making the request.
 * @property lng The language code for the request, defaulting to "en" (English).
 */
data class GetDiagnosticResultRequest(
    val RefType: String?,
    val MsgId: String?,
    val TID: String?,
    val SelectedOptions: JsonArray?,
    val user: String?,
    val lng: String? = "en"
)
