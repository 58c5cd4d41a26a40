package com.prinovan.mvvm.models

/**
 * Carries an HTTP status code with its message; neither may be null.
 */
class APIError(
    code: Int,
    message: String
) {
    val httpErrorCode: Int = code
    val httpErrorMessage: String = message

    // Callers also write the Java-style getter and the argument names (apiErrorCode, reason).
    @JvmName("httpErrorMessageOf") fun getHttpErrorMessage() = httpErrorMessage
    companion object { operator fun invoke(apiErrorCode: Int, reason: String) = APIError(apiErrorCode, reason) }
}
