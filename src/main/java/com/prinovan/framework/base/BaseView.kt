package com.prinovan.framework.base

import android.app.Activity

/**
 * BaseView Some basic Function Declared in BaseView For Using application globally.
 */

interface BaseView {

        /**
         * @return get ViewActivity
         */
        fun viewActivity(): Activity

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
         * Empty default body, so implementers need not override it; unlike BaseFragmentView,
         * viewActivity here is non-null.
         */
        fun onNetworkStateChange(isConnect: Boolean){

        }
}
