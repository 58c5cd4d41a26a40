/*
 * Maps a reply's ReferalCode key to referralCode, which outside code can only read.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetReferralCodeResponse : BaseResponse() {
    @SerializedName("ReferalCode")
    @Expose
    var referralCode: String? = null
        private set
}
