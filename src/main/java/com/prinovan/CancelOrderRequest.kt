/*
 * Pairs a required order ID with a user ID, serialized as "OrderID" and "UserID".
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest (

    @SerializedName("OrderID"       ) val orderId       : Long,
    @SerializedName("UserID"        ) val userId        : String,

)
