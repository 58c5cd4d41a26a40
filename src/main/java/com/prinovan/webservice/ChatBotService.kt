/*
 * Wraps the chatbot calls of a Retrofit service so callers get each result through a
 * ResponseListener callback instead of a return value. Each public method makes a new DataWrapper,
 * launches a coroutine on Dispatchers.IO, calls one endpoint, passes the Response to
 * BaseViewModel.parseResponse to fill data or apiError, and then calls onError or onSuccess. The
 * questions call and both diagnostic-result calls pick the original or _V2 endpoint by matching
 * the request's TID against V2_TOPIC_IDS. The only shared mutable state is mTopicsResponseCache,
 * which getTopics writes on success and clearTopicsCache sets back to null. Listener callbacks run
 * inside the IO coroutine, not on the thread that made the call.
 */
package com.prinovan.webservice

import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetDDownloadPDF
import com.prinovan.GetDiagnosticResultRequest
import com.prinovan.GetQuestionRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.GetTopicsRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetDiagnosticResultPDF
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse1
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse2
import com.prinovan.mvvm.models.response.GetQuestionsResponse
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * A Kotlin object, so every caller shares one service reference and one topics cache.
 */
object ChatBotService {

    private var TAG = ChatBotService::class.java.simpleName

    /**
     * Read once, when the object is first initialized, so every method below sends its calls
     * through the same RetrofitService instance.
     */
    val service: RetrofitService = RetrofitFactory.chatBotService

    /**
     * Holds the last topics response that getTopics parsed without error. It is null before the
     * first success and after clearTopicsCache.
     */
    private var mTopicsResponseCache : TopicsResponse? = null
    fun clearTopicsCache() {
        mTopicsResponseCache = null
    }

    // topic ids that are served by the _V2 endpoints
    val V2_TOPIC_IDS = setOf("3", "5", "6", "7")

    // get topics
    fun getTopics(responseListener: ResponseListener<TopicsResponse>) {

        // Each call gets its own DataWrapper, so two requests in flight never overwrite each
        // other's data or apiError.
        val dataWrapper = DataWrapper()

        // A new scope is created for every call and nothing keeps it, so a launched request is not
        // cancelled along with its caller.
        CoroutineScope(Dispatchers.IO).launch {

            // Declared outside the try so the catch can tell a failure before the server replied
            // (null) from a failure while parsing a reply (non-null).
            var response: Response<*>? = null

            try {

                // If no user is logged in, both the language and the id are null, and the request
                // is still sent with those nulls.
                val request = GetTopicsRequest(
                    PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage,
                    PinkyPromiseApp.loggedInUser?.userdata?.id
                )

                response = service.getTopics(request)

                // The branch after the try reads only apiError and data, so it relies on this call
                // leaving one of them set for the listener.
                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, TopicsResponse::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                // Error text is picked in order: the server's message from the body, then the
                // exception message, then the exception's toString. For example, a body whose
                // message is "x" gives "x" even when the exception has its own message.
                if (response != null) {
                    val replyResult = response.body() as TopicsResponse?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            // This runs after the try/catch, so both parse errors and thrown exceptions reach the
            // listener through the same onError path.
            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                // The cache is updated before onSuccess, so the listener already sees the new
                // topics in the cache when it runs.
                mTopicsResponseCache = dataWrapper.data as TopicsResponse
                responseListener.onSuccess(dataWrapper.data as TopicsResponse)
            }
        }
    }

    // get questions
    fun getQuestions(request: GetQuestionRequest, responseListener: ResponseListener<GetQuestionsResponse>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {

                // Topic ids in V2_TOPIC_IDS go to the _V2 endpoint and all others to the original
                // one. The match is on exact strings, so "3" routes to V2 but "03" does not. A
                // null tid uses the original endpoint.
                if (V2_TOPIC_IDS.contains(request.TID)) {
                    response = service.getQuestions_V2(request)
                } else {
                    response = service.getQuestions(request)
                }

                // Both endpoint variants are parsed into the same GetQuestionsResponse type, so
                // callers do not need to know which one answered.
                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, GetQuestionsResponse::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    // The body is cast to the type this method expects. When the body is null, the
                    // message falls through to the exception text.
                    val replyResult = response.body() as GetQuestionsResponse?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                // Unlike getTopics, nothing is cached here, so each call goes to the server again.
                responseListener.onSuccess(dataWrapper.data as GetQuestionsResponse)
            }
        }
    }

    // get add chat boat log
    fun getAddChatBoatLog(request: GetAddChatboatLogRequest, responseListener: ResponseListener<BaseResponse>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {
                // The reply is parsed as a plain BaseResponse, so the listener only receives the
                // fields that base type carries.
                response = service.getAddChatboatLogRequest(request)

                // A null apiError after parsing is the only signal this call uses to count the log
                // entry as added.
                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, BaseResponse::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    val replyResult = response.body() as BaseResponse?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as BaseResponse)
            }
        }
    }

    // get remove chat boat log
    fun getRemoveChatBoatLog(request: GetRemoveChatboatLogResuest, responseListener: ResponseListener<BaseResponse>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {
                // Mirrors getAddChatBoatLog: it uses the same BaseResponse parsing and the same
                // error-text order, and differs only in the endpoint it calls.
                response = service.getRemoveChatboatLogRequest(request)

                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, BaseResponse::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    val replyResult = response.body() as BaseResponse?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as BaseResponse)
            }
        }
    }

    // get get Diagnostic Result 1
    fun getDiagnosticResult1(request: GetDiagnosticResultRequest, responseListener: ResponseListener<GetDiagnosticResultResponse1>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {

                // Uses the same exact-string routing as getQuestions. For example, TID "5" goes to
                // getDiagnosticResult1_V2, while TID "4" or a null TID goes to
                // getDiagnosticResult1.
                if (V2_TOPIC_IDS.contains(request.TID)) {
                    response = service.getDiagnosticResult1_V2(request)
                } else {
                    response = service.getDiagnosticResult1(request)
                }

                // Both variants must return a body that parses as GetDiagnosticResultResponse1,
                // because the same class is used for either endpoint.
                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, GetDiagnosticResultResponse1::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    val replyResult = response.body() as GetDiagnosticResultResponse1?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as GetDiagnosticResultResponse1)
            }
        }
    }

    // get get Diagnostic Result 2
    fun getDiagnosticResult2(request: GetDiagnosticResultRequest, responseListener: ResponseListener<GetDiagnosticResultResponse2>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {
                // Routes exactly like getDiagnosticResult1, so a topic that fetched its questions
                // from _V2 also gets its second result from _V2.
                if (V2_TOPIC_IDS.contains(request.TID)) {
                    response = service.getDiagnosticResult2_V2(request)
                } else {
                    response = service.getDiagnosticResult2(request)
                }

                // Parsed as GetDiagnosticResultResponse2, a different type from the first result,
                // even though both methods take the same request class.
                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, GetDiagnosticResultResponse2::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    val replyResult = response.body() as GetDiagnosticResultResponse2?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as GetDiagnosticResultResponse2)
            }
        }
    }

    // get get Diagnostic Result PDF Data
    fun getDiagnosticResultPDF(request: GetDDownloadPDF, responseListener: ResponseListener<GetDiagnosticResultPDF>) {

        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {

            var response: Response<*>? = null

            try {
                // The PDF data call has no _V2 variant and its request is not checked against
                // V2_TOPIC_IDS, so every topic uses this one endpoint.
                response = service.getDiagnosticResultPDFData(request)

                BaseViewModel.parseResponse(response, dataWrapper, null, TAG, GetDiagnosticResultPDF::class.java)
            } catch (ex: Throwable) {
                Logger.e(TAG, "Error! ${ex.message}")

                if (response != null) {
                    val replyResult = response.body() as GetDiagnosticResultPDF?
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, replyResult?.message ?: ex.message ?: ex.toString())
                } else {
                    dataWrapper.apiError = APIError(Constants.APIResponseCode.RESPONSE_ERROR, ex.message ?: ex.toString())
                }
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                // The listener receives the parsed PDF data object, as returned by parseResponse,
                // not a downloaded file.
                responseListener.onSuccess(dataWrapper.data as GetDiagnosticResultPDF)
            }
        }
    }


}
