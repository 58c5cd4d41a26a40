/*
 * Wraps an order id that Gson reads and writes under the JSON key OrderID.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class OrderInfoRequest(
    @SerializedName("OrderID")
    val orderId: String
)
