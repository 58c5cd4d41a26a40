package com.prinovan.webservice

import com.prinovan.GetChatRoomsUnreadMsgCount
import com.prinovan.GetMessagesRequest
import com.prinovan.GetMyChatRoomsRequest
import com.prinovan.UpdateChatRoomActivityRequest
import com.prinovan.UpdateUserChatRoomsRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetAllChatRoomsResponse
import com.prinovan.mvvm.models.response.GetMessagesResponse
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse
import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse
import com.prinovan.mvvm.models.response.UnreadMsgCount
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * This is a singleton that wraps the chat room endpoints, in the same pattern as UserService. Every
 * call goes through the chat rooms client, whose base URL ends in ChatRooms/. Each method sends its
 * request on the IO dispatcher and reports exactly once, through onError or onSuccess, on that
 * background thread.
 */
object ChatRoomsService {
    private val tag = ChatRoomsService.javaClass.simpleName
    val service: RetrofitService =
        RetrofitFactory.chatRoomsService

    fun getAllChatRooms(
        responseListener: ResponseListener<GetAllChatRoomsResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetAllChatRoomsResponse>? = null
            try {
                response = service.getAllChatRooms()
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    GetAllChatRoomsResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as GetAllChatRoomsResponse)
            }
        }
    }

    fun getUserChatRoomsPreferences(
        request: GetMyChatRoomsRequest,
        responseListener: ResponseListener<GetUserChatRoomsPreferencesResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetUserChatRoomsPreferencesResponse>? = null
            try {
                response = service.getUserChatRoomsPreferences(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    GetUserChatRoomsPreferencesResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as GetUserChatRoomsPreferencesResponse)
            }
        }
    }

    fun updateChatRooms(
        request: UpdateUserChatRoomsRequest,
        responseListener: ResponseListener<BaseResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            try {
                response = service.updateChatRooms(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    BaseResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as BaseResponse)
            }
        }
    }

    fun getMyChatRooms(
        request: GetMyChatRoomsRequest,
        responseListener: ResponseListener<GetMyChatRoomsResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetMyChatRoomsResponse>? = null
            try {
                response = service.getMyChatRooms(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    GetMyChatRoomsResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as GetMyChatRoomsResponse)
            }
        }
    }

    fun getMessages(
        request: GetMessagesRequest,
        responseListener: ResponseListener<GetMessagesResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetMessagesResponse>? = null
            try {
                response = service.getMessages(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    GetMessagesResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as GetMessagesResponse)
            }
        }
    }

    fun updateChatRoomActivity(
        request: UpdateChatRoomActivityRequest,
        responseListener: ResponseListener<BaseResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            try {
                response = service.updateChatRoomActivity(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    BaseResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as BaseResponse)
            }
        }
    }

    fun getTotalUnreadMsgCount(
        request: GetChatRoomsUnreadMsgCount,
        responseListener: ResponseListener<UnreadMsgCount>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<UnreadMsgCount>? = null
            try {
                response = service.getTotalUnreadMsgCount(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    UnreadMsgCount::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as UnreadMsgCount)
            }
        }
    }
}
