/*
 * Wraps each user-account endpoint of a Retrofit client in a call that returns at once and reports
 * back later through a ResponseListener. Every method follows one path: make a fresh DataWrapper,
 * launch a coroutine on Dispatchers.IO, call the client, let BaseViewModel.parseResponse fill the
 * wrapper, turn any thrown Throwable into an APIError, then call onError or onSuccess. The wrapper
 * is the only state a call carries, and each call gets its own. Nothing switches back to the main
 * thread, so listeners that touch views must post there themselves.
 */
package com.prinovan.webservice

import com.prinovan.ChangePasswordRequest
import com.prinovan.CreateAccountRequest
import com.prinovan.DefaultLanguageRequest
import com.prinovan.ForgetPasswordRequest
import com.prinovan.GetProfileRequest
import com.prinovan.GetReferralCodeRequest
import com.prinovan.LoginRequest
import com.prinovan.PhoneNumberRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.SignupRequest
import com.prinovan.UpdateAccountRequest
import com.prinovan.VerifyOTPRequest
import com.prinovan.VerifyReferralCode
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.DefaultLanguageResponse
import com.prinovan.mvvm.models.response.GetReferralCodeResponse
import com.prinovan.mvvm.models.response.LoginResponse
import com.prinovan.mvvm.models.response.PhoneNumberResponse
import com.prinovan.mvvm.models.response.SignUpResponse
import com.prinovan.mvvm.models.response.VerifyOTPResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * A singleton, so the two clients below are built once, on first access to the object, and shared
 * by every caller.
 */
object UserService {
    /**
     * Resolves to the simple class name of this object and is used both as the log tag and as the
     * tag handed to parseResponse.
     */
    private val tag = UserService.javaClass.simpleName
    /**
     * Client for every endpoint here except updateUserChatroom; both fields are read from
     * RetrofitFactory once, when the object is initialized, so later changes to the factory's
     * properties are not picked up.
     */
    val service: RetrofitService =
        RetrofitFactory.userService

    val chatRoomsService: RetrofitService =
        RetrofitFactory.chatRoomsService

    /**
     * Sends the login request and returns immediately, with the result arriving later through
     * responseListener. No Job is returned, so the caller cannot cancel the request, and it keeps
     * running even if the caller goes away.
     */
    fun login(
        request: LoginRequest,
        responseListener: ResponseListener<LoginResponse>
    ) {
        // Holds the outcome of this one call; the code after the try treats a null apiError as
        // success and then reads data.
        val wrapper =
            DataWrapper()
        // A new scope per call on the IO dispatcher keeps the network call off the caller's
        // thread, and the listener is also called from this IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside the try so the catch can still read the body when the failure comes
            // from parseResponse after the call returned.
            var response: Response<LoginResponse>? = null
            try {
                // A non-2xx status does not throw here, since the method returns a Response; it
                // reaches parseResponse instead, while connection failures throw and leave
                // response null.
                response = service.login(request)
                // The code after the try relies on this call leaving either apiError set or data
                // filled; if it throws, the catch below sets apiError.
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    LoginResponse::class.java
                )
            } catch (e: Throwable) {
                // The message is concatenated directly, so an exception without a message logs as
                // "Error! null".
                Logger.e(tag, "Error! " + e.message)
                // Every thrown failure is reported with the same code, 100, whatever its cause. If
                // the call had already returned, the text is taken from the response body's
                // message when there is one. Otherwise it is taken from the exception's message,
                // or from the exception itself.
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            // A non-null apiError wins even if data was also filled, so one call never reports
            // both an error and a success.
            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                // Success assumes data holds a LoginResponse; the cast sits outside the try, so it
                // is not covered by the catch above.
                responseListener.onSuccess(wrapper.data as LoginResponse)
            }
        }
    }

    /**
     * Same flow as login, for sign-up: one IO coroutine, one wrapper, and the listener called from
     * that coroutine.
     */
    fun signUp(
        request: SignupRequest,
        responseListener: ResponseListener<SignUpResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<SignUpResponse>? = null
            try {
                // Only the endpoint and the expected body class differ from login; the failure
                // text follows the same rule as there.
                response = service.signUp(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    SignUpResponse::class.java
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
                responseListener.onSuccess(wrapper.data as SignUpResponse)
            }
        }
    }

    /**
     * Verifies an OTP with the same request, parse and callback flow; there is no retry, so a
     * failed call ends with a single onError.
     */
    fun verifyOTP(
        request: VerifyOTPRequest,
        responseListener: ResponseListener<VerifyOTPResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<VerifyOTPResponse>? = null
            try {
                response = service.verifyOTP(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    VerifyOTPResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }

            // onError receives the APIError object itself, carrying the fixed failure code when it
            // came from the catch, or whatever parseResponse set.
            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as VerifyOTPResponse)
            }
        }
    }

    /**
     * Same flow again, for the phone number request and PhoneNumberResponse.
     */
    fun verifyPhoneNumber(
        request: PhoneNumberRequest,
        responseListener: ResponseListener<PhoneNumberResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<PhoneNumberResponse>? = null
            try {
                response = service.verifyPhoneNumber(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    PhoneNumberResponse::class.java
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
                responseListener.onSuccess(wrapper.data as PhoneNumberResponse)
            }
        }
    }

    /**
     * Returns a plain BaseResponse, so the success branch below needs no cast to a subtype.
     */
    fun forgetPassword(
        request: ForgetPasswordRequest,
        responseListener: ResponseListener<BaseResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            try {
                response = service.forgetPassword(request)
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
                // Only a non-null assertion is applied here, so success requires data to have been
                // set; a null would throw inside the coroutine, outside the catch.
                responseListener.onSuccess(wrapper.data!!)
            }
        }
    }

    /**
     * token is passed to the client exactly as given, null included; this method does not check or
     * change it.
     */
    fun getProfile(
        token: String?,
        request: GetProfileRequest,
        responseListener: ResponseListener<CreateAccountResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<CreateAccountResponse>? = null
            try {
                response = service.getProfile(token, request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    CreateAccountResponse::class.java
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
                responseListener.onSuccess(wrapper.data as CreateAccountResponse)
            }
        }
    }


    /**
     * Shares the body type with getProfile, so the listener receives the same
     * CreateAccountResponse shape after an update as after a fetch.
     */
    fun updateAccount(
        token: String?,
        request: UpdateAccountRequest,
        responseListener: ResponseListener<CreateAccountResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<CreateAccountResponse>? = null
            try {
                response = service.updateAccount(token, request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    CreateAccountResponse::class.java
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
                responseListener.onSuccess(wrapper.data as CreateAccountResponse)
            }
        }
    }

    /**
     * Like forgetPassword, reports a bare BaseResponse, and unlike getProfile and updateAccount it
     * takes no token argument.
     */
    fun changePassword(
        request: ChangePasswordRequest,
        responseListener: ResponseListener<BaseResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            try {
                response = service.changePassword(request)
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
                // Same non-null assertion as in forgetPassword: a success must leave data set.
                responseListener.onSuccess(wrapper.data!!)
            }
        }
    }

    /**
     * Checks a referral code with the same flow; the result reaches the listener typed as
     * BaseResponse.
     */
    fun verifyReferalCode(
        request: VerifyReferralCode,
        responseListener: ResponseListener<BaseResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<BaseResponse>? = null
            try {
                response = service.verifyReferalCode(request)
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
                responseListener.onSuccess(wrapper.data!!)
            }
        }
    }


    /**
     * Takes no request from the caller; it builds one from the logged-in user at the time the
     * coroutine runs, not at the time this method is called.
     */
    fun getReferralCode(
        responseListener: ResponseListener<GetReferralCodeResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<GetReferralCodeResponse>? = null
            try {
                // If there is no logged-in user or it has no userdata, id is null and the request
                // is still sent with that null id.
                val id = PinkyPromiseApp.loggedInUser?.userdata?.id
                // Building the request inside the try means a failure here is also reported
                // through onError with the exception's text.
                val request = GetReferralCodeRequest(id)
                response = service.getReferralCode(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    GetReferralCodeResponse::class.java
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
                responseListener.onSuccess(wrapper.data as GetReferralCodeResponse)
            }
        }
    }


    /**
     * The client call it makes is named defaultLanguage; the flow is otherwise the same as login.
     */
    fun updateDefaultLanguage(
        request: DefaultLanguageRequest,
        responseListener: ResponseListener<DefaultLanguageResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<DefaultLanguageResponse>? = null
            try {
                response = service.defaultLanguage(request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    DefaultLanguageResponse::class.java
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
                // Success assumes data holds a DefaultLanguageResponse, under the same rule as the
                // other casts.
                responseListener.onSuccess(wrapper.data as DefaultLanguageResponse)
            }
        }
    }

    /**
     * Takes a CreateAccountRequest and a nullable token, both forwarded unchanged to the client
     * call.
     */
    fun updateUserChatroom(
        token: String?,
        request: CreateAccountRequest,
        responseListener: ResponseListener<CreateAccountResponse>
    ) {
        val wrapper =
            DataWrapper()
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<CreateAccountResponse>? = null
            try {
                // This call uses chatRoomsService, not service, so it is sent through the chat rooms
                // client even though it reuses the account request and response types.
                response = chatRoomsService.updateUserChatroom(token, request)
                BaseViewModel.parseResponse(
                    response,
                    wrapper,
                    null,
                    tag,
                    CreateAccountResponse::class.java
                )
            } catch (e: Throwable) {
                Logger.e(tag, "Error! " + e.message)
                wrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    response?.body()?.message ?: e.message ?: e.toString()
                )
            }
            // As in every method here, the choice rests only on apiError; the HTTP status is not
            // checked again at this point.
            if (wrapper.apiError != null) {
                responseListener.onError(wrapper.apiError)
            } else {
                responseListener.onSuccess(wrapper.data as CreateAccountResponse)
            }
        }
    }

}
