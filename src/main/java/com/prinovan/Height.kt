/*
 * Pairs a nullable integer measure with its unit string, and is Serializable.
 */
package com.prinovan

import java.io.Serializable

data class Height(
    val measure: Int?,
    val unit: String?
): Serializable
