/*
 * Collects a four-character code from four one-character fields and sends it, with the temporary
 * user's id, to the verification service. The activity is the text watcher for all four fields and
 * the click listener for the submit button. afterTextChanged moves focus between the fields.
 * onClick runs validateOTP to rebuild otpBuilder, checks connectivity, then calls
 * UserService.verifyOTP. On an OK status it stores the returned data in
 * PinkyPromiseApp.tempLoggedInUserData, opens CompletedProfileActivity and calls
 * Utility.closeAllScreens with this screen's TAG.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.VerifyOTPRequest
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.VerifyOTPResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import kotlinx.android.synthetic.main.activity_otp_screen.*

class OTPScreenActivity : BaseActivity(), TextWatcher, View.OnClickListener {

    // Key under which this screen is registered with Utility.addActivities; the same key is passed
    // to Utility.closeAllScreens after a successful verification.
    private var TAG = this::class.java.simpleName
    // Null until the first submit; validateOTP replaces it on every tap, and onClick reads it for
    // the request.
    private var otpBuilder: StringBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_screen)
        Utility.addActivities(TAG, this)

        txtSubmit.setOnClickListener(this)

        etOne?.addTextChangedListener(this)
        etTwo?.addTextChangedListener(this)
        etThree?.addTextChangedListener(this)
        etFour?.addTextChangedListener(this)
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Moves focus forward when a digit is typed and back when a field is cleared
    override fun afterTextChanged(editable: Editable?) {
        // The checks look at every field in order, not just the edited one, so the last focus
        // request wins: with etOne, etTwo and etThree all filled, focus goes to etTwo, then
        // etThree, and ends on etFour. Text longer than one character, as from a paste, matches
        // neither branch.
        when {
            editable?.length == 1 -> {
                if (etOne?.length() == 1) etTwo?.requestFocus()
                if (etTwo?.length() == 1) etThree?.requestFocus()
                if (etThree?.length() == 1) etFour?.requestFocus()
            }
            // Clearing walks backwards. Clearing etFour while etThree still holds a digit focuses
            // only etThree, but if etThree is empty too, focus carries on back to etTwo.
            editable?.length == 0 -> {
                if (etFour?.length() == 0) etThree?.requestFocus()
                if (etThree?.length() == 0) etTwo?.requestFocus()
                if (etTwo?.length() == 0) etOne?.requestFocus()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            txtSubmit -> {
                // The code is checked before connectivity, so an incomplete code shows the error
                // even when offline.
                if (validateOTP()) {
                    if (ConnectivityReceiver.isNetworkConnected(this)) {
                        showProgress()
                        // tempLoggedInUser and its userdata must already be set before this screen
                        // is opened.
                        val request = VerifyOTPRequest(otpBuilder?.toString(), PinkyPromiseApp.tempLoggedInUser!!.userdata!!.id)
                        UserService.verifyOTP(request, object : ResponseListener<VerifyOTPResponse> {
                            override fun onSuccess(dataWrapper: VerifyOTPResponse) {
                                hideProgress()
                                // A non-OK status only hides the progress indicator; no message is
                                // shown and the user stays here.
                                if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                    PinkyPromiseApp.tempLoggedInUserData = dataWrapper.data
                                    startActivity(Intent(this@OTPScreenActivity, CompletedProfileActivity::class.java))
                                    Utility.closeAllScreens(TAG)
                                }
                            }

                            override fun onError(error: APIError?) {
                                hideProgress()
                                showToast(error?.httpErrorMessage!!)
                            }

                        })
                    } else showToast(viewActivity().getString(R.string.no_internet_message))
                } else showError(getString(R.string.please_input_valid_otp))
            }
        }
    }

    // Joins the trimmed text of all four fields and passes only when the joined string is four
    // characters long. On false, otpBuilder keeps the partial code.
    private fun validateOTP(): Boolean {
        otpBuilder = StringBuilder()
        otpBuilder?.append(etOne.text.toString().trim())
        otpBuilder?.append(etTwo.text.toString().trim())
        otpBuilder?.append(etThree.text.toString().trim())
        otpBuilder?.append(etFour.text.toString().trim())
        return otpBuilder?.length == 4
    }
}
