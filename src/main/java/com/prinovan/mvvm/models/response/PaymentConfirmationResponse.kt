/*
 * Describes the result of confirming a payment: a status string and a nested record with amounts,
 * method, contact, error fields and creation time. No field carries @Expose, so these fields are
 * read only if the Gson instance does not filter on that annotation.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class PaymentConfirmationResponse : BaseResponse() {

    val paymentStatus: String? = null
    val moreInfo: PaymentInformation? = null

    class PaymentInformation {
        val id: String? = null
        val entity: String? = null
        val amount: Double? = null
        val currency: String? = null
        val status: String? = null
        /**
         * Only the snake_case keys need an annotation: order_id is read into orderId, while fields
         * such as amount and bank match by their own names.
         */
        @SerializedName("order_id")
        val orderId: String? = null
        @SerializedName("invoice_id")
        val invoiceId: String? = null
        val international: Boolean? = null
        val method: String? = null
        @SerializedName("amount_refunded")
        val amountRefunded: Double? = null
        @SerializedName("refund_status")
        val refundStatus: String? = null
        val captured: Boolean? = null
        val description: String? = null
        @SerializedName("card_id")
        val cardId: String? = null
        val bank: String? = null
        val wallet: String? = null
        val vpa: String? = null
        val email: String? = null
        val contact: String? = null
        /**
         * Typed as a raw HashMap, so Gson fills it with untyped values: nested objects become maps
         * and numbers become Double.
         */
        val notes: HashMap<*, *>? = null
        val fee: String? = null
        val tax: String? = null
        @SerializedName("error_code")
        val errorCode: String? = null
        @SerializedName("error_description")
        val errorDescription: String? = null
        @SerializedName("error_step")
        val errorStep: String? = null
        @SerializedName("error_reason")
        val errorReason: String? = null
        @SerializedName("acquirer_data")
        val acquirerData: HashMap<*, *>? = null
        @SerializedName("created_at")
        val createdAt: Long? = null
        @SerializedName("error_source")
        val errorSource: String? = null
    }

}
