package com.prinovan

/**
 * Data class representing a request to remove chatbot log entries.
 *
 * @property user The identifier of the user requesting the removal.
 * @property QID The unique identifier for the question associated with the chatbot log.
 * @property TID The unique identifier for the test associated with the chatbot log.
 * @property ref The reference ID for the chatbot log entry that needs to be removed.
 */
data class GetRemoveChatboatLogResuest(
    val user: String?,
    val QID: String?,
    val TID: String?,
    val ref: String?
)
