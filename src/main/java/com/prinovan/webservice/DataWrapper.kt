/*
 * Holds a parsed BaseResponse and an APIError, both null until set.
 */
package com.prinovan.webservice

import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse

class DataWrapper {
    var data: BaseResponse? = null
    var apiError:APIError?=null
}
