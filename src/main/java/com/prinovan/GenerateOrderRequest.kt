/*
 * Describes a whole order: buyer id, total amount, redeemed coins, product lines, address and
 * coupon state. Gson reads and writes each field under its SerializedName key.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class GenerateOrderRequest(
    @SerializedName("UserID")
    val userId: String?,
    @SerializedName("TotalOrderAmount")
    val totalOrderAmount: Int?,

    @SerializedName("RedeemedCoins")
    val redeemedCoins: Int?,

    @SerializedName("Products")
    val products: List<ProductRequest>,
    @SerializedName("Address")
    val address: Address,
    @SerializedName("CouponCode")
    val couponCode: String?,
    @SerializedName("isCouponCodeVerified")
    val isCouponCodeVerified: Boolean
){
    /**
     * Each product line carries both a unit and a total price, and nothing here checks that
     * totalPrice equals unitPrice times quantity.
     */
    data class ProductRequest(
        @SerializedName("ProductID")
        val id: String,
        @SerializedName("Qty")
        val quantity: Int,

        @SerializedName("RedeemedCoins")
        val redeemedCoins: Int,

        @SerializedName("UnitPrice")
        val unitPrice: Int,
        @SerializedName("TotalPrice")
        val totalPrice: Int
    )
}
