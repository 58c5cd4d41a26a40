package com.prinovan.mvvm.view.activity

import android.view.View

import com.prinovan.R
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetMessagesResponse
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import com.prinovan.webservice.ResponseListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives one page of older messages for ChatActivity.getMessages. The page (oldest first) goes
 * in front of the loaded messages, date headers are added, and the load ends: fetchStatus is
 * cleared and the loading bar hidden. The callback, when there is one, then hears
 * onMessagesReceived, or onError when nothing was loaded.
 *
 * The service reports on a background thread, so everything here runs on the main thread, where
 * ChatActivity also changes roomMessages and the adapter.
 */
class GetMessagesListener(
    private val chatActivity: ChatActivity,
    private val callback: ChatActivity.GetMessagesCallback?
) : ResponseListener<GetMessagesResponse> {

    override fun onSuccess(dataWrapper: GetMessagesResponse) {
        CoroutineScope(Dispatchers.Main).launch {
            endFetch()
            if (dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                showError(dataWrapper.message ?: "Unable to load messages")
                return@launch
            }
            val messages = dataWrapper.data
            // An empty page means the start of the room's history.
            if (messages.isNullOrEmpty()) {
                callback?.onError("No more message to load")
                return@launch
            }
            val roomMessages = chatActivity.roomMessages
            // A page ending on the same day as the first loaded message takes over that day's
            // header, so the header is not shown twice.
            if (roomMessages.isNotEmpty() && roomMessages[0] is String
                && roomMessages[0] == messages.last().displayDate
            ) {
                roomMessages.removeAt(0)
                chatActivity.adapter.notifyItemRemoved(0)
            }
            roomMessages.addAll(0, messages)
            chatActivity.insertDatesInRoomMessagesAndNotifyAdapter(0, messages.size - 1)

            val lastSeenPosition = roomMessages.indexOfFirst {
                it is GetMessagesResponse.Datum && it.ID == Constants.LAST_SEEN_MSG_ID
            }
            if (lastSeenPosition != -1) {
                chatActivity.lastSeenMsgPositionLiveData.value = lastSeenPosition
            }
            callback?.onMessagesReceived()
        }
    }

    override fun onError(apiError: APIError?) {
        CoroutineScope(Dispatchers.Main).launch {
            endFetch()
            showError(apiError?.httpErrorMessage ?: "Unable to load messages")
        }
    }

    private fun endFetch() {
        chatActivity.fetchStatus = false
        chatActivity.findViewById<View>(R.id.loadingBar)?.visibility = View.GONE
    }

    /**
     * A waiting callback shows the message itself; a plain page load shows it here.
     */
    private fun showError(message: String) {
        Logger.e(chatActivity.TAG, "getMessages: $message")
        if (callback != null) {
            callback.onError(message)
        } else {
            chatActivity.showToast(message)
        }
    }
}
