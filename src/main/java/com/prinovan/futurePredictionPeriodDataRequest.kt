/*
 * Wraps one nullable user ID, which Gson sends under the key "userid".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class futurePredictionPeriodDataRequest(@SerializedName("userid") val userId: String?)
