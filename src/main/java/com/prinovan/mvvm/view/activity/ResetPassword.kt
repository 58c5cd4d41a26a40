/*
 * Form for setting a new password with a temporary one. When opened with a RESET_PASSWORD_EMAIL
 * extra, the email is filled in and locked. Submit validates in fixed order: email format,
 * temporary password, new password, then confirmation. The first failure shows an error, focuses
 * that field and returns. Once everything passes, UserService.changePassword is called, and an OK
 * status opens LoginScreenActivity in a fresh task carrying the email.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.prinovan.ChangePasswordRequest
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPassword : BaseActivity(), View.OnClickListener {
    public override fun viewActivity(): Activity {
        return this
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        imgBack.setOnClickListener(this)
        txtSubmit.setOnClickListener(this)

        // Disabling the field ensures the email submitted is the one handed in by the caller.
        if (intent.hasExtra("RESET_PASSWORD_EMAIL")) {
            etEmail.setText(intent.getStringExtra("RESET_PASSWORD_EMAIL"))
            etEmail.isEnabled = false
        }
    }

    public override fun onClick(v: View?) {
        when {
            v === imgBack -> {
                onBackPressed()
            }
            v === txtSubmit -> {
                // Only the email is trimmed; the password fields are sent exactly as typed.
                val email = etEmail.text.toString().trim { it <= ' ' }
                if (!Utility.checkEmail(email)) {
                    showError(getString(R.string.validation_please_enter_valid_email_id))
                    etEmail.requestFocus()
                    return
                }

                val tempPassword = etOldPassword.text.toString()
                // isBlank rejects both empty and whitespace-only input, such as "   ".
                if (tempPassword.isBlank()) {
                    showError("Temporary password cannot be blank")
                    etOldPassword.requestFocus()
                    return
                }

                val password = etNewPassword.text.toString()
                if (password.isBlank()) {
                    showError("New password cannot be blank")
                    etNewPassword.requestFocus()
                    return
                }

                val confirmPassword = etConfirmPassword.text.toString()
                // The check is an exact, case-sensitive comparison, reached only after the new
                // password is known to be non-blank.
                if (password != confirmPassword) {
                    showError(getString(R.string.validation_passwords_do_not_match))
                    etConfirmPassword.requestFocus()
                    return
                }

                showProgress("Resetting password")

                // Sends the email, the new password and the temporary password, in that order.
                UserService.changePassword(ChangePasswordRequest(email, password, tempPassword), object : ResponseListener<BaseResponse>{
                    override fun onSuccess(dataWrapper: BaseResponse) {
                        hideProgress()

                        // Success is judged by a RESPONSE_OK (200) status; a null status counts as
                        // failure.
                        if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                            // The server's own message is preferred, with a generic text when it
                            // is null.
                            showToast(dataWrapper.message ?: "Unable to process your request")
                        } else {
                            showToast("Password reset successfully, please login again")
                            startActivity(Intent(this@ResetPassword, LoginScreenActivity::class.java).apply {
                                // Uses the same extra key this screen reads in onCreate.
                                putExtra("RESET_PASSWORD_EMAIL", email)
                                // Clearing the task means Back from the login screen cannot return
                                // to this form.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()

                        // Falls back to the generic text when either the error or its message is
                        // null.
                        showToast(error?.httpErrorMessage ?: "Unable to process your request")
                    }
                })
            }
        }
    }
}
