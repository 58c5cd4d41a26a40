/*
 * Callbacks for connection success, failure and closing, and for incoming text that may be null.
 */
package com.prinovan.mvvm.models.listner

interface MessageListener {
    fun onConnectSuccess()
    fun onClose()
    fun onMessage(text: String?)
    fun onConnectFailed()
}
