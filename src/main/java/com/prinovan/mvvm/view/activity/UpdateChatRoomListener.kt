package com.prinovan.mvvm.view.activity

import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.utils.Logger
import com.prinovan.webservice.ResponseListener

/**
 * Handles the reply to ChatActivity's updateChatRoomActivity, which reports the last message seen
 * in a room when the user switches rooms or leaves. With exit set the user is leaving, so the
 * activity finishes once the call has ended, whether it succeeded or not; otherwise nothing
 * changes on screen.
 */
class UpdateChatRoomListener(
    private val exit: Boolean,
    private val chatActivity: ChatActivity
) : ResponseListener<BaseResponse> {

    override fun onSuccess(dataWrapper: BaseResponse) {
        finishIfExiting()
    }

    override fun onError(apiError: APIError?) {
        Logger.e(chatActivity.TAG, "updateChatRoomActivity: " + apiError?.httpErrorMessage)
        finishIfExiting()
    }

    private fun finishIfExiting() {
        if (exit) {
            // The service reports on a background thread.
            chatActivity.runOnUiThread {
                chatActivity.finish()
            }
        }
    }
}
