/*
 * Gson-mapped response for an order-creation call, holding a top-level OrderID plus a nested Data
 * object with the order's amounts, currency, receipt, status, attempt count, notes and creation
 * time.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GenerateOrderResponse : BaseResponse() {
    @SerializedName("OrderID")
    val orderId = ""

    @SerializedName("Data")
    val orderData : OrderData? = null

    /**
     * Every field is nullable, so any key absent from the JSON stays null. The class is
     * Serializable so an OrderData can go through Java serialization.
     */
    class OrderData : Serializable {
        val entity : String? = null
        val amount : Long? = null

        @SerializedName("amount_paid")
        val amountPaid : Double? = null

        @SerializedName("amount_due")
        val amountDue : Double? = null

        val currency : String? = null
        val receipt : String? = null

        @SerializedName("offer_id")
        val offerId : Double? = null

        val status : String? = null
        val attempts : Int? = null
        val notes : ArrayList<String>? = null

        @SerializedName("created_at")
        val createdAt : Long? = null

        /**
         * The JSON key "id" fills this orderId, which is separate from the outer OrderID.
         */
        @SerializedName("id")
        val orderId = ""
    }
}
