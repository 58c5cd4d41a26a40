package com.prinovan.framework.base

import android.app.Activity

/**
 * BaseFragmentView Some basic Function Declared in BaseFragmentView For Using application globally.
 */

interface BaseFragmentView {

        /**
         * @return get ViewActivity
         */
        fun viewActivity(): Activity?

        /**
         * Shows Progress
         */
        fun showProgress()

        /**
         * hide Progress
         */
        fun hideProgress()

        /**
         * Shows Toast
         *
         * @param message to Show in Toast
         */
        fun showToast(message: String)

        /**
         * Shows Error
         *
         * @param message to show error
         */
        fun showError(message: String)
        /**
         * Implemented in BaseFragment by showing the message and then hiding progress.
         */
        fun showSnackBar(message: String)
        /**
         * Receives true when connected and false otherwise.
         */
        fun onNetworkStateChange(isConnect: Boolean)
}
