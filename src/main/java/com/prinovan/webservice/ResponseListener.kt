package com.prinovan.webservice

import com.prinovan.mvvm.models.APIError

/**
 * BaseResponse here is a type parameter and can be any type.
 */
interface ResponseListener<BaseResponse> {
    fun onSuccess(dataWrapper: BaseResponse)
    /**
     * Has an empty default body, so errors are dropped unless an implementer overrides it.
     */
    fun onError(error: APIError) {}
}
