/*
 * Reports the device token and app lifecycle events (open, close, install, logout) to the server,
 * each on a new IO-dispatcher coroutine, so callers return at once and listener callbacks run off
 * the main thread. Every method takes the same path: call the shared Retrofit service, pass the
 * response to BaseViewModel.parseResponse to fill a per-call DataWrapper, turn any thrown error
 * into an APIError, then call the listener's onError or onSuccess. The four event methods do
 * nothing when userId is null or blank and accept an optional listener. The token method has no
 * such check and needs a listener.
 */
package com.prinovan.notification

import com.prinovan.AppCloseEventRequest
import com.prinovan.AppInstalledtEventRequest
import com.prinovan.AppLogoutEventRequest
import com.prinovan.AppOpenEventRequest
import com.prinovan.UpdateDeviceTokenRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.OnAppOpenResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import com.prinovan.webservice.DataWrapper
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RetrofitFactory
import com.prinovan.webservice.RetrofitService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

object NotificationServices {
    /**
     * Used both as the log tag and as the tag handed to parseResponse.
     */
    private val tag: String = NotificationServices::class.java.simpleName
    /**
     * Read once when the object is first used; every method in this object sends its request
     * through this one instance.
     */
    val service: RetrofitService = RetrofitFactory.primaryService



    /**
     * Sends the device token request to the server.
     * @param request The device token request to send to the server.
     * @param responseListener The response listener for handling the server's response.
     */
    fun sendDeviceTokenToServer(
        request: UpdateDeviceTokenRequest,
        responseListener: ResponseListener<BaseResponse>
    ) {
        // Each call gets its own wrapper, so concurrent calls never mix each other's data or
        // error.
        val mDataWrapper = DataWrapper()
        // A new scope is made per call and no reference to it is kept, so nothing here can cancel
        // the request once launched.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the try so the error branch can tell whether the server had already
            // answered before the failure, for example when parseResponse threw.
            var response: Response<BaseResponse>? = null
            var throwable: Throwable? = null
            try {
                response = service.updateDeviceToken(request)
                BaseViewModel.parseResponse(response,mDataWrapper,null,tag,BaseResponse::class.java)
            } catch (e: Throwable) {
                // Catching Throwable turns any failure, from the network call or from parsing,
                // into an error callback instead of ending the coroutine with an uncaught
                // exception.
                throwable = e
            }



            if (throwable != null) {
                Logger.e(tag, "Error! ${throwable.message}")
                if (response != null){
                    // Once a response exists, the server's body message is preferred. If
                    // parseResponse fails on a body whose message is "Invalid token", the listener
                    // gets "Invalid token". With a null body or message, it falls back to
                    // throwable.toString().
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, response.body()?.message ?: throwable.toString())
                }else{
                    // No response means the call itself failed, so the message comes from the
                    // exception, or from its toString() when the message is null.
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, throwable.message ?: throwable.toString())
                }
            }

            // This is the only branch point, so an error on the wrapper always wins over data,
            // whether this method or the parse step put it there.
            if (mDataWrapper.apiError != null) {
                responseListener.onError(mDataWrapper.apiError)
            } else {
                // Relies on parseResponse having filled data whenever no error was recorded.
                responseListener.onSuccess(mDataWrapper.data!!)
            }
        }
    }


    fun sendAppCloseEvent(
        request: AppCloseEventRequest,
        responseListener: ResponseListener<BaseResponse>? = null
    ) {
        // Returns before any network work and without calling the listener, so a caller waiting
        // for a callback gets none.
        if (request.userId.isNullOrBlank()){
            return
        }

        val mDataWrapper = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            var throwable: Throwable? = null
            try {
                // Same flow as sendDeviceTokenToServer, only the endpoint differs.
                response = service.sendAppCloseEvent(request)
                BaseViewModel.parseResponse(response,mDataWrapper,null,tag,BaseResponse::class.java)
            } catch (e: Throwable) {
                throwable = e
            }

            if (throwable != null) {
                Logger.e(tag, "Error! ${throwable.message}")
                if (response != null){
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, response.body()?.message ?: throwable.toString())
                }else{
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, throwable.message ?: throwable.toString())
                }
            }

            if (mDataWrapper.apiError != null) {
                // With no listener given, the event is sent and its result ignored, although
                // failures are still logged above.
                responseListener?.onError(mDataWrapper.apiError)
            } else {
                responseListener?.onSuccess(mDataWrapper.data!!)
            }
        }
    }


    fun sendAppOpenEvent(
        request: AppOpenEventRequest,
        responseListener: ResponseListener<OnAppOpenResponse>? = null
    ) {
        // Same blank-userId guard as the close event: no request and no callback.
        if (request.userId.isNullOrBlank()){
            return
        }
        val mDataWrapper = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<OnAppOpenResponse>? = null
            var throwable: Throwable? = null
            try {
                response = service.sendAppOpenEvent(request)
                // Passing OnAppOpenResponse lets parseResponse build the richer open-event type
                // rather than the plain BaseResponse.
                BaseViewModel.parseResponse(response,mDataWrapper,null,tag,OnAppOpenResponse::class.java)
            } catch (e: Throwable) {
                throwable = e
            }

            if (throwable != null) {
                Logger.e(tag, "Error! ${throwable.message}")
                if (response != null){
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, response.body()?.message ?: throwable.toString())
                }else{
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, throwable.message ?: throwable.toString())
                }
            }

            if (mDataWrapper.apiError != null) {
                responseListener?.onError(mDataWrapper.apiError)
            } else {
                // The cast narrows the wrapper's data to the listener's type. Data of any other
                // type would throw ClassCastException inside this coroutine.
                responseListener?.onSuccess(mDataWrapper.data!! as OnAppOpenResponse)
            }
        }
    }


    /**
     * Posts the install event with the same userId guard and optional listener as the other
     * events.
     */
    fun getAppInstalledEvent(
        request: AppInstalledtEventRequest,
        responseListener: ResponseListener<BaseResponse>? = null
    ) {
        if (request.userId.isNullOrBlank()){
            return
        }
        val mDataWrapper = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            var throwable: Throwable? = null
            try {
                // Follows the same try, error-message and callback steps as the other event
                // methods.
                response = service.getAppInstalledEvent(request)
                BaseViewModel.parseResponse(response,mDataWrapper,null,tag,BaseResponse::class.java)
            } catch (e: Throwable) {
                throwable = e
            }

            if (throwable != null) {
                Logger.e(tag, "Error! ${throwable.message}")
                if (response != null){
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, response.body()?.message ?: throwable.toString())
                }else{
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, throwable.message ?: throwable.toString())
                }
            }

            if (mDataWrapper.apiError != null) {
                responseListener?.onError(mDataWrapper.apiError)
            } else {
                responseListener?.onSuccess(mDataWrapper.data!!)
            }
        }
    }


    /**
     * Posts the logout event. A blank userId drops the request before any coroutine starts.
     */
    fun sendAppLogoutEvent(
        request: AppLogoutEventRequest,
        responseListener: ResponseListener<BaseResponse>? = null
    ) {
        if (request.userId.isNullOrBlank()){
            return
        }
        val mDataWrapper = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            var throwable: Throwable? = null
            try {
                response = service.sendAppLogoutEvent(request)
                BaseViewModel.parseResponse(response,mDataWrapper,null,tag,BaseResponse::class.java)
            } catch (e: Throwable) {
                throwable = e
            }

            if (throwable != null) {
                Logger.e(tag, "Error! ${throwable.message}")
                if (response != null){
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, response.body()?.message ?: throwable.toString())
                }else{
                    mDataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, throwable.message ?: throwable.toString())
                }
            }

            if (mDataWrapper.apiError != null) {
                responseListener?.onError(mDataWrapper.apiError)
            } else {
                // As in every method here, success and error callbacks arrive on an IO thread, so
                // UI work must be moved to the main thread by the listener.
                responseListener?.onSuccess(mDataWrapper.data!!)
            }
        }
    }
}
