package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.prinovan.PhoneNumberRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.ActivityPhoneNumberBinding
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.PhoneNumberResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService

/**
 * Registration step after the referral code: the user's phone number, with the country code from
 * the picker, is sent to verifyphone for the new (temporary) user. On success the OTP screen
 * follows.
 */
class PhoneNumberActivity : BaseActivity(), View.OnClickListener {

    // Used as the key for Utility.addActivities and Utility.closeAllScreens.
    private var TAG: String = PhoneNumberActivity::class.java.simpleName
    private lateinit var binding: ActivityPhoneNumberBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.addActivities(TAG, this)

        binding.txtSubmit.setOnClickListener(this)
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.txtSubmit -> {
                val phoneNumber = binding.etPhoneNumber.text.toString().trim()
                if (phoneNumber.isEmpty()) {
                    showError("Please enter your phone number")
                    return
                }
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    // The number belongs to the user created at sign-up, the temporary user. The
                    // OTP screen reads the same user next.
                    val request = PhoneNumberRequest(
                        phoneNumber,
                        binding.ccp.selectedCountryCodeWithPlus,
                        PinkyPromiseApp.tempLoggedInUser!!.userdata!!.id
                    )
                    UserService.verifyPhoneNumber(request, object : ResponseListener<PhoneNumberResponse> {
                        override fun onSuccess(dataWrapper: PhoneNumberResponse) {
                            hideProgress()
                            // Only RESPONSE_OK moves on to the OTP screen; any other status
                            // leaves the user here.
                            if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                startActivity(Intent(this@PhoneNumberActivity, OTPScreenActivity::class.java))
                                Utility.closeAllScreens(TAG)
                            }
                        }

                        override fun onError(apiError: APIError?) {
                            hideProgress()
                            showToast(apiError?.httpErrorMessage!!)
                        }
                    })
                } else {
                    showToast(viewActivity().getString(R.string.no_internet_message))
                }
            }
        }
    }
}
