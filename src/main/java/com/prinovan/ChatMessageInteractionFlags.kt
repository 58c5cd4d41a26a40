/*
 * Lists the two reactions a chat message can receive: LIKE or DISLIKE.
 */
package com.prinovan

enum class ChatMessageInteractionFlags {
    LIKE, DISLIKE
}
