package com.prinovan.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Only the companion check is used: callers ask before every network call.
 */
class ConnectivityReceiver {

    companion object {

        /**
         * True when the device has an active network that is connected. A null context (for
         * example a detached fragment's) counts as not connected.
         */
        fun isNetworkConnected(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    ?: return false
            @Suppress("DEPRECATION")
            val activeNetwork = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            return activeNetwork != null && activeNetwork.isConnected
        }
    }
}
