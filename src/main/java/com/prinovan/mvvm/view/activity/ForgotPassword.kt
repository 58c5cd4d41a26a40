/*
 * Requests a password-recovery email for the entered address and moves on to the reset screen when
 * the server accepts it. Submitting trims the email and checks it with Utility.checkEmail; only a
 * passing address reaches UserService.forgetPassword, with a progress indicator shown until a
 * callback arrives. An OK status opens ResetPassword carrying the email under
 * RESET_PASSWORD_EMAIL; any other status, or an error, shows a toast. txtResetPassword opens
 * ResetPassword directly with no email extra.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prinovan.ForgetPasswordRequest
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPassword : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        imgBack.setOnClickListener(this)
        txtSubmit.setOnClickListener(this)
        txtResetPassword.setOnClickListener(this)
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun onClick(p0: View?) {
        when (p0) {
            imgBack -> {
                onBackPressed()
            }
            txtSubmit -> {
                // Trimmed so surrounding spaces neither fail validation nor reach the request.
                val email = etEmail.text.toString().trim()
                if (!Utility.checkEmail(email)) {
                    showError(getString(R.string.validation_please_enter_valid_email_id))
                    etEmail.requestFocus()
                    // Returning here opens no progress indicator and sends no request.
                    return
                }
                showProgress("Emailing recovery password")
                UserService.forgetPassword(
                    ForgetPasswordRequest(email),
                    object : ResponseListener<BaseResponse> {
                        override fun onSuccess(dataWrapper: BaseResponse) {
                            // Hidden before the status check so the indicator closes on both
                            // outcomes; onError does the same.
                            hideProgress()
                            if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                val intent = Intent(
                                    this@ForgotPassword,
                                    ResetPassword::class.java
                                )
                                intent.putExtra(
                                    "RESET_PASSWORD_EMAIL",
                                    email
                                )
                                startActivity(intent)
                            } else {
                                // A null server message falls back to a fixed text, as does a null
                                // error or null message in onError.
                                showToast(dataWrapper.message ?: "Unable to process your request")
                            }
                        }

                        override fun onError(error: APIError?) {
                            hideProgress()
                            showToast(error?.httpErrorMessage ?: "Unable to process your request")
                        }
                    })
            }
            txtResetPassword -> {
                startActivity(Intent(this, ResetPassword::class.java))
            }
        }
    }

}
