package com.prinovan.framework.base

import android.app.Activity
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.prinovan.utils.Utility

/**
 * BaseActivity for the activities, the counterpart of BaseFragment. Progress, toasts and errors go
 * through Utility exactly as in BaseFragment. Callers also use these from the background threads
 * the services call back on, so dialogs and snackbars are shown on the UI thread (Utility clears the
 * progress dialog there itself).
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    override fun viewActivity(): Activity {
        return this
    }

    /**
     * Shows Progress Dialog
     */
    override fun showProgress() {
        showProgress("")
    }

    /**
     * Shows Progress Dialog. The progress layout has no text, so the message is only passed on.
     */
    fun showProgress(message: String) {
        runOnUiThread {
            Utility.showProgressDialog(viewActivity(), message)
        }
    }

    /**
     * hide Progress Dialog
     */
    override fun hideProgress() {
        Utility.hideProgressDialog()
    }

    /**
     * Shows a message in a Snackbar, and hides any progress dialog.
     *
     * @param message Message to show
     */
    override fun showToast(message: String) {
        runOnUiThread {
            Utility.showSnackBar(viewActivity().findViewById(android.R.id.content), message, 0, false)
            Utility.hideProgressDialog()
        }
    }

    /**
     * Shows Error. An empty message shows nothing and leaves any progress dialog visible.
     *
     * @param message Error Message to show
     */
    override fun showError(message: String) {
        if (!TextUtils.isEmpty(message)) {
            runOnUiThread {
                Utility.showSnackBar(viewActivity().findViewById(android.R.id.content), message, 0, true)
                Utility.hideProgressDialog()
            }
        }
    }
}
