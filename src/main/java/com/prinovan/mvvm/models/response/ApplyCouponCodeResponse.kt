/*
 * Gson model for a coupon reply that adds a result, amounts and a verification flag to
 * BaseResponse's status and message.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplyCouponCodeResponse : BaseResponse(){
    @SerializedName("result")
    @Expose
     val result: Boolean? = null

    /**
     * Stays 0 rather than null when TotalAmount is absent, because Gson builds the object through
     * the no-arg constructor and keeps the initializer.
     */
    @SerializedName("TotalAmount")
    @Expose
    val totalAmount: Int = 0

    /**
     * The key Message differs in case from the inherited message key, so Gson fills the two fields
     * separately.
     */
    @SerializedName("Message")
    @Expose
    val msg: String? = null

    @SerializedName("isCouponCodeVerified")
    @Expose
     val isCouponCodeVerified: Boolean? = null

    @SerializedName("totalDiscountedAmount")
    @Expose
     val totalDiscountedAmount: Int? = null
}
