package com.prinovan.mvvm.models

/**
 * Carries an HTTP status code with its message; neither may be null.
 */
class APIError(
    val httpErrorCode: Int,
    val httpErrorMessage: String
)
