/*
 * Maps a products reply for Gson: the data array becomes a list of Product records, each with text
 * fields, a Double unit price plus currency, a coin count and image paths.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class GetProductsResponse : BaseResponse() {
	/**
	 * It is declared val and starts as null, so only Gson's reflective write fills it, and it
	 * stays null when data is missing.
	 */
	@SerializedName("data")
	val products: ArrayList<Product>? = null

	data class Product(
		@SerializedName("ProductID")
		val id: String,
		@SerializedName("ProductImage")
		val image: String,
		@SerializedName("ProductName")
		var name: String,
		@SerializedName("ProductDescriptionBrief")
		var brief: String,
		@SerializedName("ProductDescriptionShort")
		var shortDesc: String,
		@SerializedName("ProductDescription")
		var desc: String,
		@SerializedName("UnitPrice")
		val price: Double,
		@SerializedName("Currency")
		val currency: String,
		@SerializedName("ProductUsage")
		var usage: String,
		@SerializedName("RedeemCoin")
		var redeemCoin: Int,
		@SerializedName("imagesPath")
		val imagesPath: ArrayList<String>) : Serializable
}
