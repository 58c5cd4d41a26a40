/*
 * Describes an orders reply for Gson. The reply's data array becomes a list of orders. Each order
 * holds a shipping address and a list of product lines, and each line carries its quantity, unit
 * and total price, and its own status and message.
 */
package com.prinovan.mvvm.models.response

import com.prinovan.Address
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class GetMyOrdersResponse : BaseResponse() {
	@SerializedName("data")
	var products: ArrayList<Order>? = null
		private set

	data class Order(
		@SerializedName("OrderId")
		var orderId: Long,
		@SerializedName("UserID")
		val userId: String,
		@SerializedName("OrderStatus")
		var orderStatus: String?,
		@SerializedName("RazorpayOrderId")
		var razorpayOrderId: String,
		@SerializedName("Currency")
		val currency: String,
		@SerializedName("TotalOrderAmount")
		var orderAmount: Long,
		@SerializedName("OrderTimeStamp")
		var timestamp: String,
		@SerializedName("ShippingAddress")
		val shippingAddress: Address,
		@SerializedName("Products")
		val products: ArrayList<OrderProduct>? = null
	) : Serializable

	data class OrderProduct(
		@SerializedName("ProductID")
		var productId: String,
		@SerializedName("Qty")
		var qty: Int,
		@SerializedName("UnitPrice")
		var rate: Long,
		@SerializedName("TotalPrice")
		var amount: Long,
		@SerializedName("Status")
		var status: String?,
		@SerializedName("Message")
		var message: String?)
}
