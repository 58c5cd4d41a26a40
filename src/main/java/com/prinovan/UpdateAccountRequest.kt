/*
 * Account update payload carrying profile, health issue and cycle data; only username and weight
 * are non-null.
 */
package com.prinovan

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of this object fails unless non-null Height, Weight and HealthIssueRequest
 * values are also serializable.
 */
data class UpdateAccountRequest(
    val username: String,
    val height: Height?,
    val weight: Weight,
    val gender: String?,
    var healthissue: ArrayList<HealthIssueRequest>?,
    val dob: String?,
    var userid: String?,
    var avgBleedingDuration: Int?,
    var avgMenstrualCycle: Int?,
    var lastPeriodsDate: String?
): Serializable
