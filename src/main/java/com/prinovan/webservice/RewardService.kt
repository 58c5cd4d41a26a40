/*
 * Sends the reward-related requests (coin totals, badges, coin redemption and coin updates)
 * through a Retrofit service and reports each outcome to an optional listener. Every method takes
 * the same path. It does nothing when the request's userId is null or blank. Otherwise it launches
 * a coroutine on the IO dispatcher, awaits the service call and lets BaseViewModel.parseResponse
 * fill a fresh DataWrapper, then calls onError if the wrapper holds an apiError or onSuccess with
 * its data. Each call gets its own DataWrapper, so the only shared state is the service reference
 * and the log tag, and listener callbacks run on the IO dispatcher rather than on the caller's
 * thread.
 */
package com.prinovan.webservice

import com.prinovan.getBadgesRequest
import com.prinovan.getRedeemCoinRequest
import com.prinovan.getRedeemUserCoinUpdateRequest
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BadgesResponse
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.models.response.RedeemCoinResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.updateBadgesRequest
import com.prinovan.updateRefereeCoinRequest
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Being a singleton object, every caller shares the one service instance and tag created when the
 * object is first used.
 */
object RewardService {
    /**
     * For an object, javaClass.simpleName yields the class name, so log lines and parseResponse
     * both carry the same label.
     */
    private val tag = javaClass.simpleName
    /**
     * Read once at initialisation from RetrofitFactory; every method below sends its request
     * through this instance.
     */
    val service = RetrofitFactory.rewardService

    /**
     * With a null or blank userId the method returns without a request and without calling the
     * listener, so the caller hears nothing back. Otherwise it returns at once and the result
     * arrives later through the listener.
     */
    fun getAllTotalCoins(request: getTotalCoins, responseListener: ResponseListener<GetTotalCoinsResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            // A new scope is made for each call and not kept anywhere, so this method cannot
            // cancel or await the work it starts.
            CoroutineScope(Dispatchers.IO).launch {
                // Declared outside the try so the catch can tell a failure before the response
                // arrived (still null) from one during parsing (already set).
                var response: Response<*>? = null
                try {
                    response = service.getTotalCoins(request)
                    // The branch after the try reads only dataWrapper.apiError and
                    // dataWrapper.data, so whatever parseResponse stores there decides which
                    // listener callback runs.
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = GetTotalCoinsResponse::class.java)
                } catch (e: Throwable) {
                    // Any Throwable is caught, which covers network failures and exceptions thrown
                    // while parsing, so neither escapes the coroutine.
                    Logger.e(tag, "Error! " + e.message)
                    // A non-null response means the call itself returned and the failure came
                    // later. The server's own message is then preferred as the reason.
                    if (response != null) {
                        // Reason precedence: body message, then exception message, then exception
                        // toString. For example, a null body and an exception with message
                        // "timeout" gives reason "timeout".
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as GetTotalCoinsResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        // No response arrived, so only the exception can explain the failure.
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                // Any apiError, whether set by parseResponse or by the catch above, takes priority
                // over data.
                if (dataWrapper.apiError != null)
                    // Both callbacks use ?. so a missing listener turns the whole call into a
                    // fire-and-forget request.
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!! as GetTotalCoinsResponse)
            }
        }
    }

    /**
     * Same flow as getAllTotalCoins, but it calls getUserBadges and parses the body as
     * BadgesResponse.
     */
    fun getBadges(request: getBadgesRequest, responseListener: ResponseListener<BadgesResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    // The only difference from getBadgesNew is which service method is called
                    // here. Parsing and error handling are identical.
                    response = service.getUserBadges(request)
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = BadgesResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        // The body is read as BadgesResponse here so that its message can become
                        // the error reason.
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as BadgesResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!! as BadgesResponse)
            }
        }
    }

    /**
     * Mirrors getBadges step for step, but sends the same request type to getUserBadgesNew
     * instead.
     */
    fun getBadgesNew(request: getBadgesRequest, responseListener: ResponseListener<BadgesResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    response = service.getUserBadgesNew(request)
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = BadgesResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as BadgesResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!! as BadgesResponse)
            }
        }
    }

    /**
     * Sends an update and expects only the shared BaseResponse shape. Callers therefore receive no
     * badge data on success.
     */
    fun updateNewBadges(request: updateBadgesRequest, responseListener: ResponseListener<BaseResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    response = service.updateNewBadges(request)
                    // BaseResponse is passed as the parse type, so a success delivers whatever
                    // parseResponse stores without a narrowing cast.
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = BaseResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as BaseResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!!)
            }
        }
    }

    /**
     * Fetches redemption data for the user. On success the parsed body is cast to
     * RedeemCoinResponse before it is delivered.
     */
    fun getRedeemCoin(request: getRedeemCoinRequest, responseListener: ResponseListener<RedeemCoinResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    response = service.getRedeemCoins(request)
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = RedeemCoinResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as RedeemCoinResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                // Same decision rule as above: any recorded apiError goes to onError, and only
                // otherwise is data handed to onSuccess.
                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!! as RedeemCoinResponse)
            }
        }
    }

    /**
     * Posts a coin update for the user. Like the other update methods, success carries only a
     * BaseResponse.
     */
    fun getRedeemCoinUpdate(request: getRedeemUserCoinUpdateRequest, responseListener: ResponseListener<BaseResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    response = service.getRedeemUserCoinsUpdate(request)
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = BaseResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        // The BaseResponse cast reads a message from whatever body the update
                        // endpoint returned, if any.
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as BaseResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!!)
            }
        }
    }

    /**
     * Sends the referee coin update through getRefereeCoinsUpdate. The validation, threading and
     * error-reporting flow is the same as every method above.
     */
    fun getRefereeCoinUpdate(request: updateRefereeCoinRequest, responseListener: ResponseListener<BaseResponse>? = null) {
        if (!request.userId.isNullOrBlank()) {
            val dataWrapper = DataWrapper()
            CoroutineScope(Dispatchers.IO).launch {
                var response: Response<*>? = null
                try {
                    response = service.getRefereeCoinsUpdate(request)
                    BaseViewModel.parseResponse(response, dataWrapper, tag = tag, responseType = BaseResponse::class.java)
                } catch (e: Throwable) {
                    Logger.e(tag, "Error! " + e.message)
                    if (response != null) {
                        // If parsing failed after the call returned, the server's message wins
                        // over the exception's own text.
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = (response.body() as BaseResponse?)?.message ?: e.message ?: e.toString())
                    } else {
                        dataWrapper.apiError = APIError(apiErrorCode = Constants.APIResponseCode.RESPONSE_ERROR, reason = e.message ?: e.toString())
                    }
                }

                // Reached on both the success and failure paths, so the listener is called exactly
                // once whenever a request was actually sent.
                if (dataWrapper.apiError != null)
                    responseListener?.onError(dataWrapper.apiError)
                else
                    responseListener?.onSuccess(dataWrapper.data!!)
            }
        }
    }
}
