/*
 * Pairs a nullable default language with a nullable user id.
 */
package com.prinovan

data class DefaultLanguageRequest(
    val defaultLanguage: String?,
    val userid: String?
)
