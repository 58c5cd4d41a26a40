/*
 * Pairs each order payment state with the text label shown for it.
 */
package com.prinovan.shop

enum class OrderPaymentStatus(val value : String) {
    PAYMENT_PENDING("Payment Pending"),
    PAYMENT_SUCCESS("Order Confirmed"),
    PAYMENT_FAILED("Payment Failed"),
    ORDER_CANCELLED("Order Cancelled");
}
