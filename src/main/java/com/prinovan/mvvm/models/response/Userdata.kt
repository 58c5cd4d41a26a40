/*
 * Gson model of one user record whose fields map to the JSON keys named in each @SerializedName
 * and are marked with @Expose. Every field is nullable and starts as null, except rewardFlag,
 * which starts at 0, and coinsEarned, which starts from rewardFlag.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Userdata {
	@SerializedName("rewardFlag")
	@Expose
	var rewardFlag: Int? = 0

	/**
	 * The initializer copies rewardFlag's starting value once at construction, so coinsEarned
	 * starts at 0 and does not follow later changes to rewardFlag; parsed JSON replaces it only
	 * when the CoinsEarned key is present.
	 */
	@SerializedName("CoinsEarned")
	@Expose
	var coinsEarned: Int? = rewardFlag

	@SerializedName("acceptterms")
	@Expose
	var acceptterms: Boolean? = null

	@SerializedName("_id")
	@Expose
	var id: String? = null

	@SerializedName("username")
	@Expose
	var username: String? = null

	@SerializedName("mobilenumber")
	@Expose
	var mobilenumber: String? = null

	@SerializedName("mobilenumberverified")
	@Expose
	var mobilenumberverified: Boolean? = null

	@SerializedName("email")
	@Expose
	var email: String? = null

	@SerializedName("dob")
	@Expose
	var dob: String? = null

	@SerializedName("otp")
	@Expose
	var otp: Int? = null

	@SerializedName("defaultLanguage")
	@Expose
	var defaultLanguage: String? = null

	/**
	 * This field and isSocialMedia are private with no accessors, so only Gson's reflective reads
	 * and writes reach them.
	 */
	@SerializedName("socialmedialogintype")
	@Expose
	private var socialmedialogintype: String? = null

	@SerializedName("IsSocialMedia")
	@Expose
	private var isSocialMedia: Boolean? = null

	@SerializedName("createdAt")
	@Expose
	var createdAt: String? = null

	@SerializedName("updatedAt")
	@Expose
	var updatedAt: String? = null

	@SerializedName("__v")
	@Expose
	var v: Int? = null

	@SerializedName("ColorCode")
	@Expose
	var colorCode: String? = null

	@SerializedName("rememberme")
	@Expose
	var rememberme: Boolean? = null

	@SerializedName("lastPeriodDate")
	@Expose
	var lastPeriodsDate: String? = null

	@SerializedName("profilecomplete")
	@Expose
	var profilecomplete: Boolean? = null

	@SerializedName("avgMenstrualCycle")
	@Expose
	var avgMenstrualCycle: Int? = null

	@SerializedName("avgBleedingDuration")
	@Expose
	var avgBleedingDuration: Int? = null

	@SerializedName("gender")
	@Expose
	var gender: String? = null

	@SerializedName("height")
	@Expose
	var height: CreateAccountResponse.Height? = null

	@SerializedName("weight")
	@Expose
	var weight: CreateAccountResponse.Weight? = null
}
