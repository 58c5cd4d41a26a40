/*
 * Holds a message's id, text and author name; replyId defaults to null, so callers may omit it.
 */
package com.prinovan

data class NewMessageData(
    val id: String?,
    val text: String?,
    val userName: String?,
    val replyId: Int? = null
)
