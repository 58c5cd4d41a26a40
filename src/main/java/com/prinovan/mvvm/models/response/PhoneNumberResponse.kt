package com.prinovan.mvvm.models.response

/**
 * Reply of verifyphone. Only the inherited status and message are read.
 */
class PhoneNumberResponse : BaseResponse()
