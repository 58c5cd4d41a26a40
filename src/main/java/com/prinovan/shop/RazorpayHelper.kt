/*
 * Converts amounts to and from minor units for INR, multiplying or dividing by 100; any other
 * currency gives 0.
 */
package com.prinovan.shop

fun getRazorpayPaymentAmount(amount: Double, currency: String): Long {
    val newAmount = when (currency) {
        "INR" -> amount * 100
        else -> 0
    }
    return newAmount.toLong()
}

fun convertFromRazorpayAmount(amount: Long, currency: String): Double {
    val newAmount = when (currency) {
        "INR" -> amount / 100.toDouble()
        else -> 0
    }
    return newAmount.toDouble()
}
