/*
 * Holds a nullable name and id, and implements Serializable so instances can be Java-serialized.
 */
package com.prinovan

import java.io.Serializable

data class HealthIssueRequest (
    val name: String?,
    val id: String?
): Serializable
