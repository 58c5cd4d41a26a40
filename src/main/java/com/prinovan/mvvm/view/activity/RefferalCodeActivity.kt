/*
 * Signup step where the user enters a referral code or skips it. Confirm checks locally that the
 * field holds exactly six characters, then checks connectivity and sends the trimmed code with the
 * temporary user's id to UserService.verifyReferalCode. Only an OK status moves on to
 * PhoneNumberActivity, and Skip goes there directly. Both exits call Utility.closeAllScreens with
 * the TAG this screen registered through Utility.addActivities in onCreate.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.VerifyReferralCode
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import kotlinx.android.synthetic.main.activity_refferal_code.*

class RefferalCodeActivity : BaseActivity(), View.OnClickListener {
    // The same key is passed to Utility.addActivities and Utility.closeAllScreens.
    private var TAG: String = RefferalCodeActivity::class.java.simpleName
    public override fun viewActivity(): Activity {
        return this
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refferal_code)
        Utility.addActivities(TAG, this)
        findViewById<TextView>(R.id.txtConfirm).setOnClickListener(this)
        findViewById<TextView>(R.id.txtSkip).setOnClickListener(this)
    }

    public override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.txtConfirm)) {
            if (isValidate()) {
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    // Precondition: an earlier step must have set tempLoggedInUser and its
                    // userdata, or these !! calls throw.
                    val tempLoggedInUser = PinkyPromiseApp.tempLoggedInUser!!
                    val verifyReferralCode: VerifyReferralCode =
                            VerifyReferralCode(
                                    referralCode = etReferrralCode.text.toString().trim { it <= ' ' },
                                    userId = tempLoggedInUser.userdata!!.id
                            )
                    UserService.verifyReferalCode(verifyReferralCode, object : ResponseListener<BaseResponse> {
                        public override fun onSuccess(baseResponse: BaseResponse) {
                            hideProgress()
                            // A null or non-OK status only hides the progress indicator; the user
                            // stays on this screen with no message.
                            if (baseResponse.status != null && baseResponse.status == Constants.APIResponseCode.RESPONSE_OK) {
                                startActivity(Intent(this@RefferalCodeActivity, PhoneNumberActivity::class.java))
                                Utility.closeAllScreens(TAG)
                            }
                        }

                        public override fun onError(apiError: APIError?) {
                            hideProgress()
                            showToast(apiError?.httpErrorMessage!!)
                        }
                    })
                } else {
                    showToast(viewActivity().getString(R.string.no_internet_message))
                }
            }
        } else if (v == findViewById<TextView>(R.id.txtSkip)) {
            // Skipping needs no network call and leaves the same way a successful verification
            // does.
            startActivity(Intent(this@RefferalCodeActivity, PhoneNumberActivity::class.java))
            Utility.closeAllScreens(TAG)
        }
    }

    private fun isValidate(): Boolean {
        // Both checks show the same validation message, so the user cannot tell an empty field
        // from a wrong length.
        if (findViewById<EditText>(R.id.etReferrralCode).text.toString().isNullOrEmpty()) {
            showError(getString(R.string.referral_code_validation))
            return false
        }
        if (!checkReferralValidation(etReferrralCode.text.toString())) {
            showError(getString(R.string.referral_code_validation))
            return false
        }
        return true
    }

    private fun checkReferralValidation(referralCode: String): Boolean {
        // Only the length is checked: "AB12CD" passes, "AB12C" fails, and any characters are
        // accepted.
        if (referralCode.length == 6) {
            return true
        }
        return false
    }
}
