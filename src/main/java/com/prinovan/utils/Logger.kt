package com.prinovan.utils

import android.util.Log

object Logger {

    /**
     * Logs at error level through android.util.Log.
     */
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
