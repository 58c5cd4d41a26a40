/*
 * Pairs a numeric measure with its unit and is Serializable for Java serialization.
 */
package com.prinovan

import java.io.Serializable

data class Weight(
    val measure: Int?,
    val unit: String?,
) : Serializable
