/*
 * Sends each period-tracker request to the Retrofit service on a background coroutine and reports
 * the outcome through a ResponseListener callback. Every public method follows one path: it makes
 * a fresh DataWrapper, launches on Dispatchers.IO, runs the service call, lets
 * BaseViewModel.parseResponse fill the wrapper, and turns any thrown error into an APIError with
 * the RESPONSE_ERROR code. The wrapper's apiError then decides whether onError or onSuccess fires,
 * so one callback runs per call. The methods share only the tag and the service instance, need no
 * call order, and return before the network work ends.
 */
package com.prinovan.webservice

import com.prinovan.UserInfoRequest
import com.prinovan.futurePredictionPeriodDataRequest
import com.prinovan.getDashboardDataRequest
import com.prinovan.getSymptomsDataRequest
import com.prinovan.insertNewUserDataRequest
import com.prinovan.logPeriodDateRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DashboardResponse
import com.prinovan.mvvm.models.response.GetFuturePeriodPredictionResponse
import com.prinovan.mvvm.models.response.GetSymptomsDataResponse
import com.prinovan.mvvm.models.response.PeriodBaseResponse
import com.prinovan.mvvm.models.response.UserInfoResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.trackSymptomsDataRequest
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

object PeriodTrackerService {

    /**
     * Holds the object's simple class name, "PeriodTrackerService", used as the log tag and passed
     * to parseResponse; it is a var, so reassigning it changes the tag for every later call.
     */
    var tag = PeriodTrackerService.javaClass.simpleName
    /**
     * Read once when the object is first used; every method below sends its request through this
     * one instance.
     */
    val service: RetrofitService = RetrofitFactory.periodTrackerService

    /**
     * Fetches user info; the caller gets control back at once, and the listener is invoked later
     * from a Dispatchers.IO thread, so any UI work in the callback must switch threads itself.
     */
    fun getUserInfo(request: UserInfoRequest, responseListener: ResponseListener<UserInfoResponse>) {
        // Made per call so that concurrent requests never share result or error state.
        val responseData = DataWrapper()
        // A new scope is created on every call, so the launched job is not tied to any caller's
        // lifecycle and is not cancelled when the caller goes away.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the try so the catch block can tell whether the service call had
            // returned before the failure.
            var response: Response<UserInfoResponse>? = null
            try {
                response = service.getUserInfo(request)
                // Given the wrapper to fill with either the parsed body in data or an error in
                // apiError; the null and the class token are passed as they stand.
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    UserInfoResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                // response is non-null here only when the service call returned and parseResponse
                // then threw; if the call itself threw, for example an exception with message
                // "timeout", response stays null and the message becomes "timeout".
                val errorMsg = if (response != null) {
                    // Prefers the server's message from the body, falling back to the exception's
                    // message and then to its toString when both are null.
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                // Replaces any error parseResponse may have set before throwing, so the listener
                // sees the caught failure with the generic RESPONSE_ERROR code.
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            // apiError is the only switch between the two outcomes; a wrapper with no error is
            // treated as success and its data is cast to the expected response type.
            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as UserInfoResponse)
            }
        }
    }


    /**
     * Same flow as getUserInfo, but for dashboard data; parseResponse is handed DashboardResponse
     * so the success branch can cast data to that type.
     */
    fun getDashboardData(
        request: getDashboardDataRequest,
        responseListener: ResponseListener<DashboardResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<DashboardResponse>? = null
            try {
                response = service.getDashboardData(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    DashboardResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as DashboardResponse)
            }
        }
    }

    /**
     * Loads symptom data with the same launch, parse and error-mapping steps; the class passed to
     * parseResponse must match the cast in the success branch below.
     */
    fun getSymptomsData(
        request: getSymptomsDataRequest,
        responseListener: ResponseListener<GetSymptomsDataResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetSymptomsDataResponse>? = null
            try {
                response = service.getSymptomsData(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    GetSymptomsDataResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as GetSymptomsDataResponse)
            }
        }
    }

    /**
     * Submits tracked symptoms and reports success as a PeriodBaseResponse, the result type also
     * shared by insertNewUserdata and logNewPeriodDates.
     */
    fun trackSymptomsData(
        request: trackSymptomsDataRequest,
        responseListener: ResponseListener<PeriodBaseResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<PeriodBaseResponse>? = null
            try {
                response = service.trackSymptomsData(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    PeriodBaseResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as PeriodBaseResponse)
            }
        }
    }

    /**
     * Sends a new-user payload through service.insertNewUserData and reports a PeriodBaseResponse;
     * a failure before any reply yields an APIError carrying only the exception text.
     */
    fun insertNewUserdata(
        request: insertNewUserDataRequest,
        responseListener: ResponseListener<PeriodBaseResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<PeriodBaseResponse>? = null
            try {
                response = service.insertNewUserData(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    PeriodBaseResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as PeriodBaseResponse)
            }
        }
    }

    /**
     * Logs new period dates through service.logNewPeriodDate; the listener receives one callback
     * whether the server replies, parsing throws after a reply, or the request itself throws.
     */
    fun logNewPeriodDates(
        request: logPeriodDateRequest,
        responseListener: ResponseListener<PeriodBaseResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<PeriodBaseResponse>? = null
            try {
                response = service.logNewPeriodDate(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    PeriodBaseResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as PeriodBaseResponse)
            }
        }
    }


    /**
     * Requests the future period prediction; as in the other methods, a body message from the
     * server wins over the exception text when parsing fails after a reply.
     */
    fun futurePeriodPrediction(
        request: futurePredictionPeriodDataRequest,
        responseListener: ResponseListener<GetFuturePeriodPredictionResponse>
    ) {
        val responseData = DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetFuturePeriodPredictionResponse>? = null
            try {
                response = service.getFuturePeriodPrediction(request)
                BaseViewModel.parseResponse(
                    response,
                    responseData,
                    null,
                    tag,
                    GetFuturePeriodPredictionResponse::class.java
                )
            } catch (e: Throwable) {
                // Only the exception's message goes to the log here; the stack trace is not passed
                // to Logger.
                Logger.e(tag, "Error! ${e.message}")
                val errorMsg = if (response != null) {
                    response?.body()?.message ?: e.message ?: e.toString()
                } else {
                    e.message ?: e.toString()
                }
                responseData.apiError = APIError(
                    code = Constants.APIResponseCode.RESPONSE_ERROR,
                    message = errorMsg,
                )
            }

            // The result reaches only the listener; nothing is returned or kept on the object, so
            // a caller that needs the prediction later must store it from onSuccess.
            if (responseData.apiError != null) {
                responseListener.onError(apiError = responseData.apiError)
            } else {
                responseListener.onSuccess(response = responseData.data as GetFuturePeriodPredictionResponse)
            }
        }
    }


}
