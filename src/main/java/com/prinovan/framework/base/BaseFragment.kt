package com.prinovan.framework.base

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.prinovan.utils.Utility

/**
 * BaseFragment for prepare Fragment State Created lifecycle.
 */
open class BaseFragment : Fragment(), BaseFragmentView {
    override fun viewActivity(): Activity? {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Shows Progress Dialog
     */
    override fun showProgress() {
        // The dialog is shown against the host activity, which is null once the fragment is
        // detached.
        Utility.showProgressDialog(viewActivity(), "")
    }

    /**
     * hide Progress Dialog
     */
    override fun hideProgress() {
        Utility.hideProgressDialog()
    }

    /**
     * Shows a message in a Snackbar
     *
     * @param message Message to show
     */
    override fun showToast(message: String) {
        // Shows a Snackbar on the activity content root, not a Toast. The !! throws if the
        // fragment is detached. Any progress dialog is hidden as well.
        Utility.showSnackBar(viewActivity()!!.findViewById(android.R.id.content), message, 0, false)
        hideProgress()
    }

    /**
     * Shows Error
     *
     * @param message Error Message to show
     */
    override fun showError(message: String) {
        // An empty message shows nothing and leaves any progress dialog visible.
        if (!TextUtils.isEmpty(message)) {
            // Same call as showToast except the last argument is true.
            Utility.showSnackBar(viewActivity()!!.findViewById(android.R.id.content), message, 0, true)
            hideProgress()
        }
    }

    /**
     * Shows a message in a Snackbar
     *
     * @param message Message to show
     */
    override fun showSnackBar(message: String) {
        Utility.showSnackBar(viewActivity()!!.findViewById(android.R.id.content), message, 0, false)
        hideProgress()
    }

    /**
     * Fades viewIn in and viewOut out
     */
    fun setViewVisibility(viewIn: View, viewOut: View) {
        val animFadeIn = AnimationUtils.loadAnimation(viewActivity(), android.R.anim.fade_in)
        val animFadeOut = AnimationUtils.loadAnimation(viewActivity(), android.R.anim.fade_out)
        viewIn.visibility = View.VISIBLE
        viewIn.startAnimation(animFadeIn)
        viewOut.startAnimation(animFadeOut)
        viewOut.visibility = View.GONE
    }

    /**
     * Default no-op; subclasses override to react to connectivity changes.
     */
    override fun onNetworkStateChange(isConnect: Boolean) {
    }
}
