/*
 * Gathers payment confirmation fields, and each SerializedName gives the JSON key Gson uses for
 * that property.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

/**
 * User id, order id and the coupon flag are non-null types, while payment id, signature and coupon
 * code may be null.
 */
data class PaymentConfirmationRequest(
    @SerializedName("UserID")
    val userId: String,
    @SerializedName("PaymentId")
    val paymentId: String?,
    @SerializedName("OrderID")
    val orderId: String,
    @SerializedName("PaymentSignature")
    val paymentSignature: String?,
    @SerializedName("CouponCode")
    val couponCode: String?,
    @SerializedName("isCouponCodeVerified")
    val isCouponCodeVerified: Boolean
)
