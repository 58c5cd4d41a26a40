/*
 * Runs shopping API calls in the background and hands each result to a caller-supplied
 * ResponseListener. Every public method follows the same path: create a fresh DataWrapper, launch
 * a coroutine on Dispatchers.IO, call the matching RetrofitService endpoint and pass the Response
 * to BaseViewModel.parseResponse, which fills either the wrapper's data or its apiError. A
 * Throwable from the call or the parse becomes an APIError with code RESPONSE_ERROR. The
 * listener's onError or onSuccess is then called directly on the IO worker thread, so UI work in a
 * callback must switch threads itself.
 */
package com.prinovan.webservice

import com.prinovan.CancelOrderRequest
import com.prinovan.GenerateApplyCouponCodeRequest
import com.prinovan.GenerateOrderRequest
import com.prinovan.GetMyOrdersRequest
import com.prinovan.GetProductsRequest
import com.prinovan.OrderInfoRequest
import com.prinovan.PaymentConfirmationRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.ApplyCouponCodeResponse
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GenerateOrderResponse
import com.prinovan.mvvm.models.response.GetMyOrdersResponse
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.PaymentConfirmationResponse
import com.prinovan.mvvm.viewmodel.BaseViewModel
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

object ShoppingService {

    /**
     * For an object, this resolves to the singleton's own class, giving "ShoppingService". It is
     * used as the log tag and is passed to parseResponse.
     */
    private val tag = this::class.java.simpleName
    /**
     * Shared Retrofit client taken once from RetrofitFactory. Every request in this object goes
     * through it.
     */
    val service: RetrofitService = RetrofitFactory.shoppingService

    /**
     * Returns at once; the products arrive later through responseListener. Each of the methods
     * below repeats this body and differs only in the endpoint and the response type.
     */
    fun getAllProducts(request: GetProductsRequest, responseListener: ResponseListener<GetProductsResponse>) {
        // A new wrapper per call keeps concurrent requests from overwriting each other's data or
        // apiError.
        val dataWrapper = DataWrapper()

        // Each call creates its own scope that is not stored anywhere, so this object gives no way
        // to cancel a running request.
        CoroutineScope(Dispatchers.IO).launch {
            // Both variables are declared outside the try so the catch path can still read a
            // response that arrived before parseResponse threw.
            var error: Throwable? = null
            var response: Response<GetProductsResponse>? = null
            try {
                response = service.getProducts(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, GetProductsResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            // This replaces any apiError that parseResponse had already set. The message falls
            // back in order: server body message, then exception message, then toString. Example:
            // if the call throws before any response exists and the exception has no message,
            // response is null, so toString (the exception class name) is used. If parseResponse
            // throws after a body with message "Out of stock" arrived, that text is used.
            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            // apiError alone decides the branch. The success cast assumes that parseResponse
            // stored a GetProductsResponse whenever it left apiError null.
            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as GetProductsResponse)
            }
        }
    }

    /**
     * Same flow as getAllProducts, using the getMyOrders endpoint and the GetMyOrdersResponse
     * type.
     */
    fun getMyOrders(request: GetMyOrdersRequest, responseListener: ResponseListener<GetMyOrdersResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<GetMyOrdersResponse>? = null
            try {
                response = service.getMyOrders(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, GetMyOrdersResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            // The same error-message fallback as in getAllProducts. A caught Throwable always wins
            // over whatever parseResponse wrote.
            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as GetMyOrdersResponse)
            }
        }
    }

    /**
     * Same flow, posting the order request to generateOrder. The new order comes back as
     * GenerateOrderResponse.
     */
    fun generateOrder(request: GenerateOrderRequest, responseListener: ResponseListener<GenerateOrderResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<GenerateOrderResponse>? = null
            try {
                response = service.generateOrder(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, GenerateOrderResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as GenerateOrderResponse)
            }
        }
    }

    /**
     * Coupon application calls the getVerifyCouponCode endpoint and parses the reply as
     * ApplyCouponCodeResponse.
     */
    fun applyCouponCode(request: GenerateApplyCouponCodeRequest, responseListener: ResponseListener<ApplyCouponCodeResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<ApplyCouponCodeResponse>? = null
            try {
                response = service.getVerifyCouponCode(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, ApplyCouponCodeResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as ApplyCouponCodeResponse)
            }
        }
    }

    /**
     * Cancelling an order expects only the common BaseResponse fields, so no specific response
     * type is parsed.
     */
    fun cancelOrder(request: CancelOrderRequest, responseListener: ResponseListener<BaseResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<BaseResponse>? = null
            try {
                response = service.cancelOrder(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, BaseResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data as BaseResponse)
            }
        }
    }

    /**
     * The listener is typed for BaseResponse, but the reply is parsed and cast as
     * PaymentConfirmationResponse. Passing that to onSuccess compiles only because
     * PaymentConfirmationResponse is a BaseResponse. Callers must downcast to reach
     * payment-specific fields.
     */
    fun confirmPayment(request: PaymentConfirmationRequest, responseListener: ResponseListener<BaseResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<PaymentConfirmationResponse>? = null
            try {
                response = service.getPaymentConfirmation(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, PaymentConfirmationResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            // When a Throwable occurs, the body message is read from the
            // PaymentConfirmationResponse, if one was received.
            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                // The value is cast to the subtype and then delivered to the listener through its
                // BaseResponse parameter.
                responseListener.onSuccess(dataWrapper.data as PaymentConfirmationResponse)
            }
        }
    }

    /**
     * Fetches a created order's details and parses them only as BaseResponse.
     */
    fun orderInfo(request: OrderInfoRequest, responseListener: ResponseListener<BaseResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<BaseResponse>? = null
            try {
                response = service.getCreatedOrderInfo(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, BaseResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            // Here the success branch uses a non-null assertion instead of a cast. If
            // parseResponse leaves both data and apiError null, it throws NullPointerException
            // inside the coroutine, outside the try.
            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data!!)
            }
        }
    }

    /**
     * Reuses OrderInfoRequest as its input, but sends it to the getOrderPaymentStatus endpoint.
     * The handling is otherwise the same as orderInfo.
     */
    fun getOrderPaymentStatus(request: OrderInfoRequest, responseListener: ResponseListener<BaseResponse>) {
        val dataWrapper = DataWrapper()

        CoroutineScope(Dispatchers.IO).launch {
            var error: Throwable? = null
            var response: Response<BaseResponse>? = null
            try {
                response = service.getOrderPaymentStatus(request)
                BaseViewModel.parseResponse(response, dataWrapper, null, tag, BaseResponse::class.java)
            } catch (e: Throwable) {
                error = e
            }

            // Same error mapping: RESPONSE_ERROR code, with the message taken from the body, the
            // exception message or toString, in that order.
            error?.let {
                Logger.e(tag, "Error! ${it.message}")
                //Updating the error object by condition
                dataWrapper.apiError = APIError(
                    Constants.APIResponseCode.RESPONSE_ERROR,
                    message = response?.body()?.message ?: it.message ?: it.toString()
                )
            }

            // As in orderInfo, success requires parseResponse to have filled data; the non-null
            // assertion gives no other fallback.
            if (dataWrapper.apiError != null) {
                responseListener.onError(dataWrapper.apiError)
            } else {
                responseListener.onSuccess(dataWrapper.data!!)
            }
        }
    }
}
