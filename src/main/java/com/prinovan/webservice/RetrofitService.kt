/*
 * Declares the backend's HTTP endpoints as suspend functions that Retrofit implements for the
 * proxies built in RetrofitFactory. Each function except getAllChatRooms posts its request object
 * as a Gson-encoded JSON body; getAllChatRooms is a GET with no body. Because each function
 * returns Response, HTTP error codes come back with isSuccessful false instead of throwing, while
 * network failures throw where the call suspends. Paths have no leading slash, so they resolve
 * against the base URL of whichever proxy is used, and the same interface backs both proxies.
 * Three functions also send an access_token header.
 */
package com.prinovan.webservice

import com.prinovan.AppCloseEventRequest
import com.prinovan.AppInstalledtEventRequest
import com.prinovan.AppLogoutEventRequest
import com.prinovan.AppOpenEventRequest
import com.prinovan.CancelOrderRequest
import com.prinovan.ChangePasswordRequest
import com.prinovan.ChatMessageInteractionRequest
import com.prinovan.CreateAccountRequest
import com.prinovan.DefaultLanguageRequest
import com.prinovan.ForgetPasswordRequest
import com.prinovan.GenerateApplyCouponCodeRequest
import com.prinovan.GenerateOrderRequest
import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetChatRoomsUnreadMsgCount
import com.prinovan.GetDDownloadPDF
import com.prinovan.GetDiagnosticResultRequest
import com.prinovan.GetMessagesRequest
import com.prinovan.GetMyChatRoomsRequest
import com.prinovan.GetMyOrdersRequest
import com.prinovan.GetProductsRequest
import com.prinovan.GetProfileRequest
import com.prinovan.GetQuestionRequest
import com.prinovan.GetReferralCodeRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.GetTopicsRequest
import com.prinovan.LoginRequest
import com.prinovan.OrderInfoRequest
import com.prinovan.PaymentConfirmationRequest
import com.prinovan.PhoneNumberRequest
import com.prinovan.SignupRequest
import com.prinovan.UpdateAccountRequest
import com.prinovan.UpdateChatRoomActivityRequest
import com.prinovan.UpdateDeviceTokenRequest
import com.prinovan.UpdateUserChatRoomsRequest
import com.prinovan.UserInfoRequest
import com.prinovan.VerifyOTPRequest
import com.prinovan.VerifyReferralCode
import com.prinovan.futurePredictionPeriodDataRequest
import com.prinovan.getBadgesRequest
import com.prinovan.getDashboardDataRequest
import com.prinovan.getRedeemCoinRequest
import com.prinovan.getRedeemUserCoinUpdateRequest
import com.prinovan.getSymptomsDataRequest
import com.prinovan.getTotalCoins
import com.prinovan.insertNewUserDataRequest
import com.prinovan.logPeriodDateRequest
import com.prinovan.mvvm.models.response.ApplyCouponCodeResponse
import com.prinovan.mvvm.models.response.BadgesResponse
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.DashboardResponse
import com.prinovan.mvvm.models.response.DefaultLanguageResponse
import com.prinovan.mvvm.models.response.GenerateOrderResponse
import com.prinovan.mvvm.models.response.GetAllChatRoomsResponse
import com.prinovan.mvvm.models.response.GetDiagnosticResultPDF
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse1
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse2
import com.prinovan.mvvm.models.response.GetFuturePeriodPredictionResponse
import com.prinovan.mvvm.models.response.GetMessagesResponse
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse
import com.prinovan.mvvm.models.response.GetMyOrdersResponse
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.GetQuestionsResponse
import com.prinovan.mvvm.models.response.GetReferralCodeResponse
import com.prinovan.mvvm.models.response.GetSymptomsDataResponse
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse
import com.prinovan.mvvm.models.response.LoginResponse
import com.prinovan.mvvm.models.response.OnAppOpenResponse
import com.prinovan.mvvm.models.response.PaymentConfirmationResponse
import com.prinovan.mvvm.models.response.PeriodBaseResponse
import com.prinovan.mvvm.models.response.PhoneNumberResponse
import com.prinovan.mvvm.models.response.RedeemCoinResponse
import com.prinovan.mvvm.models.response.SignUpResponse
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.models.response.UnreadMsgCount
import com.prinovan.mvvm.models.response.UserInfoResponse
import com.prinovan.mvvm.models.response.VerifyOTPResponse
import com.prinovan.trackSymptomsDataRequest
import com.prinovan.updateBadgesRequest
import com.prinovan.updateRefereeCoinRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface RetrofitService {
    

    /**
     * Sign-in. body() is parsed into LoginResponse only on a successful status; otherwise it is
     * null and errorBody() holds the raw error payload.
     */
    @POST("api/v1/user/login")
    suspend fun login(@Body requestBody: LoginRequest): Response<LoginResponse>

    @POST("api/v1/user/signup")
    suspend fun signUp(@Body requestBody: SignupRequest): Response<SignUpResponse>

    @POST("api/v1/user/verifyotp")
    suspend fun verifyOTP(@Body requestBody: VerifyOTPRequest): Response<VerifyOTPResponse>

    /**
     * Password reset and change decode only the fields that BaseResponse declares.
     */
    @POST("api/v1/user/forgetpassword")
    suspend fun forgetPassword(@Body requestBody: ForgetPasswordRequest): Response<BaseResponse>

    @POST("api/v1/user/changepassword")
    suspend fun changePassword(@Body requestBody: ChangePasswordRequest): Response<BaseResponse>

    @POST("api/v1/user/verifyphone")
    suspend fun verifyPhoneNumber(@Body requestBody: PhoneNumberRequest): Response<PhoneNumberResponse>



    /**
     * Posts to the createaccount path with the token header. Retrofit omits a header whose value
     * is null, so a null auth sends the request without it.
     */
    @POST("api/v1/user/createaccount")
    suspend fun updateAccount(@Header("access_token") auth: String?, @Body requestBody: UpdateAccountRequest): Response<CreateAccountResponse>

    /**
     * Reads the profile into CreateAccountResponse, the same model updateAccount returns.
     */
    @POST("api/v1/user/getprofile")
    suspend fun getProfile(@Header("access_token") auth: String?, @Body request: GetProfileRequest): Response<CreateAccountResponse>


    /**
     * The ChatBoat and ChatBoat1 question calls take the same request and response types and
     * differ only in path prefix.
     */
    @POST("ChatBoat/getQuestion")
    suspend fun getQuestions(@Body request: GetQuestionRequest): Response<GetQuestionsResponse>

    @POST("ChatBoat1/getQuestion")
    suspend fun getQuestions_V2(@Body request: GetQuestionRequest): Response<GetQuestionsResponse>

    @POST("ChatBoat/getListTopics")
    suspend fun getTopics(@Body request: GetTopicsRequest): Response<TopicsResponse>

    /**
     * getDiagnosticResult1 and getDiagnosticResult2 hit the same endpoint but decode into
     * different models. Gson fills only the fields a model declares and ignores the rest, so the
     * caller chooses the model that fits the reply.
     */
    @POST("ChatBoat/getDiagnosticResult")
    suspend fun getDiagnosticResult1(@Body request: GetDiagnosticResultRequest): Response<GetDiagnosticResultResponse1>

    /**
     * The ChatBoat1 pair follows the same split, both posting to getDiagnosis.
     */
    @POST("ChatBoat1/getDiagnosis")
    suspend fun getDiagnosticResult1_V2(@Body request: GetDiagnosticResultRequest): Response<GetDiagnosticResultResponse1>

    @POST("ChatBoat/getDiagnosticResult")
    suspend fun getDiagnosticResult2(@Body request: GetDiagnosticResultRequest): Response<GetDiagnosticResultResponse2>

    @POST("ChatBoat1/getDiagnosis")
    suspend fun getDiagnosticResult2_V2(@Body request: GetDiagnosticResultRequest): Response<GetDiagnosticResultResponse2>

    /**
     * Decoded with Gson like every other reply, so the result arrives as the
     * GetDiagnosticResultPDF model rather than raw bytes.
     */
    @POST("ChatBoat/getDiagnosticResultToDownload")
    suspend fun getDiagnosticResultPDFData(@Body request: GetDDownloadPDF): Response<GetDiagnosticResultPDF>


    /**
     * Adds and removes chatbot log entries; both reply with BaseResponse.
     */
    @POST("ChatBoat/AddChatboatLog")
    suspend fun getAddChatboatLogRequest(@Body request: GetAddChatboatLogRequest): Response<BaseResponse>

    @POST("ChatBoat/RemoveChatboatLog")
    suspend fun getRemoveChatboatLogRequest(@Body request: GetRemoveChatboatLogResuest): Response<BaseResponse>



    /**
     * The path has no prefix, so the full URL depends entirely on which proxy's base URL it is
     * called through.
     */
    @GET("getListChatRooms")
    suspend fun getAllChatRooms(): Response<GetAllChatRoomsResponse>

    /**
     * Shares GetMyChatRoomsRequest with getMyChatRooms; the two differ in path and response model.
     */
    @POST("getUserChatRooms")
    suspend fun getUserChatRoomsPreferences(@Body request: GetMyChatRoomsRequest): Response<GetUserChatRoomsPreferencesResponse>

    /**
     * Sends CreateAccountRequest and decodes CreateAccountResponse, the same models the account
     * calls use, plus the optional token header.
     */
    @POST("updateUserChatRoomsPreference")
    suspend fun updateUserChatroom(@Header("access_token") auth: String?, @Body requestBody: CreateAccountRequest): Response<CreateAccountResponse>

    @POST("getMyChatRooms")
    suspend fun getMyChatRooms(@Body request: GetMyChatRoomsRequest): Response<GetMyChatRoomsResponse>

    @POST("updateUserChatRooms")
    suspend fun updateChatRooms(@Body request: UpdateUserChatRoomsRequest): Response<BaseResponse>

    /**
     * Fetches chat messages into GetMessagesResponse.
     */
    @POST("getMessages")
    suspend fun getMessages(@Body request: GetMessagesRequest): Response<GetMessagesResponse>

    @POST("UpdateChatRoomActivity")
    suspend fun updateChatRoomActivity(@Body request: UpdateChatRoomActivityRequest): Response<BaseResponse>

    /**
     * The unread count comes back as the UnreadMsgCount model.
     */
    @POST("getChatRoomsUnreadMsgCount")
    suspend fun getTotalUnreadMsgCount(@Body request: GetChatRoomsUnreadMsgCount): Response<UnreadMsgCount>

    /**
     * Sends a like or unlike interaction for a chat message; the reply is only BaseResponse.
     */
    @POST("ChatroomsLikeUnlikeCapture")
    suspend fun interactWithChatMessage(@Body requestChat: ChatMessageInteractionRequest): Response<BaseResponse>



    /**
     * Shop endpoints under ecommerce/ for listing products and orders and for creating or
     * cancelling orders.
     */
    @POST("ecommerce/GetAllProducts")
    suspend fun getProducts(@Body request: GetProductsRequest): Response<GetProductsResponse>

    @POST("ecommerce/GetAllOrders")
    suspend fun getMyOrders(@Body request: GetMyOrdersRequest): Response<GetMyOrdersResponse>

    @POST("ecommerce/GenerateOrder")
    suspend fun generateOrder(@Body request: GenerateOrderRequest): Response<GenerateOrderResponse>

    @POST("ecommerce/CancelOrder")
    suspend fun cancelOrder(@Body request: CancelOrderRequest): Response<BaseResponse>


    /**
     * Both take OrderInfoRequest and decode into BaseResponse, so only the fields BaseResponse
     * declares are kept from the reply.
     */
    @POST("ecommerce/GetOrderPaymentStatus")
    suspend fun getOrderPaymentStatus(@Body request: OrderInfoRequest): Response<BaseResponse>

    @POST("ecommerce/GetCreatedOrderInfo")
    suspend fun getCreatedOrderInfo(@Body request: OrderInfoRequest): Response<BaseResponse>

    /**
     * Confirms a payment and returns PaymentConfirmationResponse.
     */
    @POST("ecommerce/PaymentConfirmation")
    suspend fun getPaymentConfirmation(@Body request: PaymentConfirmationRequest): Response<PaymentConfirmationResponse>

    /**
     * Posts to ApplyCouponCode and decodes ApplyCouponCodeResponse.
     */
    @POST("ecommerce/ApplyCouponCode")
    suspend fun getVerifyCouponCode(@Body request: GenerateApplyCouponCodeRequest): Response<ApplyCouponCodeResponse>



    /**
     * Period-tracker calls named insert, log and track decode into PeriodBaseResponse, while each
     * get call has its own response model.
     */
    @POST("api/peroidtracker/insert-newuser-data")
    suspend fun insertNewUserData(@Body request: insertNewUserDataRequest): Response<PeriodBaseResponse>

    @POST("api/peroidtracker/get-user-info")
    suspend fun  getUserInfo(@Body request: UserInfoRequest): Response<UserInfoResponse>

    @POST("api/peroidtracker/get-dashboard-data")
    suspend fun  getDashboardData(@Body request: getDashboardDataRequest): Response<DashboardResponse>

    /**
     * Requests upcoming period predictions as GetFuturePeriodPredictionResponse.
     */
    @POST("api/peroidtracker/get-future-period-predictions")
    suspend fun  getFuturePeriodPrediction(@Body request: futurePredictionPeriodDataRequest): Response<GetFuturePeriodPredictionResponse>



    /**
     * AppOnOpen sits under rewards/ and returns OnAppOpenResponse, unlike the close event, which
     * is under notifications/ and returns BaseResponse.
     */
    @POST("rewards/AppOnOpen")
    suspend fun  sendAppOpenEvent(@Body request: AppOpenEventRequest): Response<OnAppOpenResponse>

    /**
     * Generates a referral code; verifyReferalCode checks one and replies with only BaseResponse.
     */
    @POST("referral/GenerateReferralCode")
    suspend fun getReferralCode(@Body request: GetReferralCodeRequest): Response<GetReferralCodeResponse>


    @POST("referral/VerifyReferalCode")
    suspend fun  verifyReferalCode(@Body requestBody: VerifyReferralCode): Response<BaseResponse>

    /**
     * Sends the device token to notifications/UpdateDeviceToken.
     */
    @POST("notifications/UpdateDeviceToken")
    suspend fun updateDeviceToken(@Body request: UpdateDeviceTokenRequest) : Response<BaseResponse>

    @POST("rewards/AppInstalledFor30Days")
    suspend fun getAppInstalledEvent(@Body request: AppInstalledtEventRequest): Response<BaseResponse>

    /**
     * Total coins come back as GetTotalCoinsResponse; the redeem call returns RedeemCoinResponse,
     * and the follow-up update returns BaseResponse.
     */
    @POST("rewards/getUserTotalCoins")
    suspend fun getTotalCoins(@Body request: getTotalCoins): Response<GetTotalCoinsResponse>

    @POST("rewards/RedeemUserCoins")
    suspend fun getRedeemCoins(@Body request: getRedeemCoinRequest): Response<RedeemCoinResponse>

    @POST("rewards/RedeemUserCoinsUpdate")
    suspend fun getRedeemUserCoinsUpdate(@Body request: getRedeemUserCoinUpdateRequest): Response<BaseResponse>

    /**
     * Posts to updateReferrerCoinsFlag with updateRefereeCoinRequest.
     */
    @POST("rewards/updateReferrerCoinsFlag")
    suspend fun getRefereeCoinsUpdate(@Body request: updateRefereeCoinRequest): Response<BaseResponse>



    @POST("notifications/AppOnClose")
    suspend fun sendAppCloseEvent(@Body request: AppCloseEventRequest) : Response<BaseResponse>

    /**
     * Logout goes to the user API path with no token header.
     */
    @POST("api/v1/user/logout")
    suspend fun sendAppLogoutEvent(@Body request: AppLogoutEventRequest) : Response<BaseResponse>

    /**
     * getUserBadges and getUserBadgesNew share request and response types and differ only in path.
     */
    @POST("rewards/getUserBadges")
    suspend fun getUserBadges(@Body request: getBadgesRequest) : Response<BadgesResponse>

    @POST("rewards/getListNewBadges")
    suspend fun getUserBadgesNew(@Body request: getBadgesRequest) : Response<BadgesResponse>


    /**
     * Marks badges through updateNewBadges; the reply is BaseResponse.
     */
    @POST("rewards/updateNewBadges")
    suspend fun updateNewBadges(@Body request: updateBadgesRequest) : Response<BaseResponse>




    /**
     * Logs a new period date and tracks symptoms, both replying with PeriodBaseResponse.
     */
    @POST("api/peroidtracker/log-new-period-date")
    suspend fun logNewPeriodDate(@Body request: logPeriodDateRequest) : Response<PeriodBaseResponse>

    @POST("api/peroidtracker/track-symptoms-data")
    suspend fun trackSymptomsData(@Body request: trackSymptomsDataRequest) : Response<PeriodBaseResponse>

    /**
     * Reads symptom data into GetSymptomsDataResponse.
     */
    @POST("api/peroidtracker/get-symptoms-data")
    suspend fun getSymptomsData(@Body request: getSymptomsDataRequest) : Response<GetSymptomsDataResponse>

    /**
     * Posts to updatedefaultlanguage and decodes DefaultLanguageResponse.
     */
    @POST("api/v1/user/updatedefaultlanguage")
    suspend fun defaultLanguage(@Body requestBody: DefaultLanguageRequest): Response<DefaultLanguageResponse>

}
