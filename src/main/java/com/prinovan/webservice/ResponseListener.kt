/*
 * Callback contract in which onSuccess must be implemented and onError does nothing unless
 * overridden.
 */
package com.prinovan.webservice

import com.prinovan.mvvm.models.APIError

interface ResponseListener<in T> {
    fun onSuccess(response: T)
    fun onError(apiError: APIError?) {}
}
