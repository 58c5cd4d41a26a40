/*
 * Turns a Retrofit response into a DataWrapper. A successful body goes into data. An error body is
 * parsed with Gson into the given BaseResponse subclass to get its message. Any exception yields a
 * generic RESPONSE_ERROR code. The filled wrapper is then handed to the LiveData, if one is given.
 */
package com.prinovan.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData

import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.utils.Constants
import com.prinovan.utils.Logger
import com.prinovan.webservice.DataWrapper
import com.google.gson.Gson

import retrofit2.HttpException
import retrofit2.Response

class BaseViewModel {

    companion object{

        /**
         * Fills the caller's wrapper in place instead of returning a new one, and each branch sets
         * it as the LiveData value when mResponseData is non-null. Setting LiveData value must
         * happen on the main thread.
         */
        fun parseResponse(response: Response<out BaseResponse>, mDataWrapperRegister: DataWrapper, mResponseData: MutableLiveData<out DataWrapper>?, TAG: String, classType: Class<out BaseResponse>) {
            try {
                if (response.isSuccessful) {
                    /**
                     * success case
                     */
                    mDataWrapperRegister.data = response.body()
                    (mResponseData as? MutableLiveData<DataWrapper>)?.value = mDataWrapperRegister
                } else {
                    Logger.e(TAG, "Error :: ${response.code()}")
                    // The error body is read once and deserialized into classType. If the body is
                    // missing, the JSON cannot be parsed, or the message is null, this throws and
                    // lands in the Throwable branch with RESPONSE_ERROR.
                    val baseResponse = Gson().fromJson(response.errorBody()!!.string(), classType) as BaseResponse
                    mDataWrapperRegister.apiError =
                        APIError(code = response.code(), message = baseResponse.message!!)
                    (mResponseData as? MutableLiveData<DataWrapper>)?.value = mDataWrapperRegister
                }
            } catch (he: HttpException) {
                Logger.e(TAG, "HttpException :: ${he.message}")
                // The message here is response.message(), the HTTP status text, not anything
                // parsed from the body.
                mDataWrapperRegister.apiError =
                    APIError(message = response.message(), code = Constants.APIResponseCode.RESPONSE_ERROR)
                (mResponseData as? MutableLiveData<DataWrapper>)?.value = mDataWrapperRegister

            } catch (t: Throwable) {
                Logger.e(TAG, "Throwable :: ${t.message}")
                mDataWrapperRegister.apiError =
                    APIError(Constants.APIResponseCode.RESPONSE_ERROR, message = response.message())
                (mResponseData as? MutableLiveData<DataWrapper>)?.value = mDataWrapperRegister

            }
        }

        // The form RewardService calls: the response as Response<*>? and no LiveData.
        fun parseResponse(response: Response<*>?, dataWrapper: DataWrapper, tag: String, responseType: Class<out BaseResponse>) =
            parseResponse(response as Response<out BaseResponse>, dataWrapper, null, tag, responseType)
    }
}
