/*
 * Bundles a product list, a coupon code and a user id, with SerializedName setting the JSON key
 * Gson uses for each field.
 */
package com.prinovan

import com.google.gson.annotations.SerializedName

data class GenerateApplyCouponCodeRequest(
    @SerializedName("Products")
    val products: List<ProductRequest>,
    @SerializedName("CouponCode")
    val couponCode: String,
    @SerializedName("userid")
    val userid: String
) {
    /**
     * The product id here is an Int, while the order request's product id is a String.
     */
    data class ProductRequest(
        @SerializedName("ProductID")
        val id: Int,
        @SerializedName("Qty")
        val quantity: Int,

        @SerializedName("RedeemedCoins")
        val redeemedCoins: Int
    )
}
