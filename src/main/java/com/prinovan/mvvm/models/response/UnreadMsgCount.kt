/*
 * Carries a count of unread messages from the key UnreadMsgCount; it is null when the key is
 * absent.
 */
package com.prinovan.mvvm.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UnreadMsgCount : BaseResponse() {

    @Expose
    @SerializedName("UnreadMsgCount")
    val unreadMsgCount: Int? = null


}
