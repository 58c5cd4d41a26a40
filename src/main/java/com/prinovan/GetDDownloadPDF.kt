/*
 * Holds two nullable ids and an Int flag, and lng is "en" unless the caller passes another value.
 */
package com.prinovan

data class GetDDownloadPDF(
    val TID: String?,
    val MsgId: String?,
    val Flag: Int?,
    val lng: String? = "en"
)
