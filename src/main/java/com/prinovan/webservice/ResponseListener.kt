package com.prinovan.webservice

import com.prinovan.mvvm.models.APIError

/**
 * BaseResponse here is a type parameter and can be any type.
 */
interface ResponseListener<in BaseResponse> {
    fun onSuccess(response: BaseResponse)
    /**
     * Has an empty default body, so errors are dropped unless an implementer overrides it.
     */
    fun onError(apiError: APIError?) {}
}
