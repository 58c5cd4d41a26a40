/*
 * Runs a Razorpay checkout for an order passed in through intent extras, then settles the result
 * with the backend. onCreate reads the order id, amount, currency and coin count from the intent
 * and the coupon state from preferences, then opens checkout at once. Razorpay reports back
 * through onPaymentSuccess or onPaymentError. On success, ShoppingService confirms the payment and
 * the stored coupon is cleared. getRedeemCoinsUpdate then sends the redeemed coin count to
 * RewardService. A payment or confirmation failure, an OK coin update, or a missing network
 * restarts HomeActivity as a fresh task.
 */
package com.prinovan.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.prinovan.PaymentConfirmationRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getRedeemUserCoinUpdateRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.prinovan.webservice.ShoppingService
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import org.json.JSONObject

class PaymentActivity : BaseActivity(), PaymentResultWithDataListener {
    override
    fun viewActivity(): Activity {
        return this
    }


    /**
     * Set in onCreate from the intent and sent again in onPaymentSuccess to link the Razorpay
     * payment to this order.
     */
    private lateinit var orderId: String
    /**
     * Coupon state read from preferences and sent with the confirmation; the keys are removed only
     * after confirmation succeeds, so they remain after a failed one.
     */
    private var couponCode: String? = null
    /**
     * Passed to checkout unchanged; it falls back to 0 when the extra is missing.
     */
    private var orderAmount: Long = 0
    /**
     * Coins to deduct, sent only after the order is confirmed.
     */
    private var totalRedeemCoin: Int =0
    private var isCouponCodeVerified: Boolean = false
    private lateinit var orderCurrency: String
    private lateinit var user: Userdata


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        intent.also {
            // The !! makes a missing order_id or order_currency extra throw here, before checkout
            // opens.
            orderId = it.getStringExtra("order_id")!!
            orderAmount = it.getLongExtra("order_amount", 0)
            orderCurrency = it.getStringExtra("order_currency")!!
            totalRedeemCoin =it.getIntExtra("totalRedeemCoin",0)
        }
        // Needs a logged-in user with userdata, or the !! throws.
        user = PinkyPromiseApp.getLoggedInUser()?.userdata!!
        couponCode = PinkyPromiseApp.preferenceGetString("COUPON_CODE", "")
        isCouponCodeVerified = PinkyPromiseApp.preferenceGetBoolean("COUPON_CODE_VERIFY",false)

        // Checkout opens as soon as the activity is created, with no user action.
        initiateRazorPayCheckout()
    }

    private fun initiateRazorPayCheckout() {
        val activity: Activity = this
        try {
            val co = Checkout()
            co.setKeyID("YOUR_RAZORPAY_KEY_ID")
            co.setImage(R.drawable.ic_pp_logo)
            // Lets the customer retry a failed attempt inside checkout up to 4 times before
            // onPaymentError is called.
            val retryObj = JSONObject()
            retryObj.put("enabled", true)
            retryObj.put("max_count", 4)

            val options = JSONObject()
            options.put("name", "Sample Store")
            options.put("description", "Order")
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png")
            options.put("theme.color", "#3399cc")
            options.put("currency", orderCurrency)
            // Razorpay reads this in the currency's smallest unit, so orderAmount must already be
            // in that unit.
            options.put("amount", orderAmount)

            options.put("prefill.email",  user?.email )
            options.put("prefill.contact", user?.mobilenumber)

            options.put("retry", retryObj)


            co.open(activity, options)

        } catch (e: Exception) {
            // A failure while building options or opening checkout is only printed, so neither
            // payment callback runs and the activity stays open.
            e.printStackTrace()
        }

    }



    override fun onPaymentSuccess(paymentId: String, paymentData: PaymentData?) {
        showProgress("Payment Successful. Confirming your order, please wait...")
        // The signature from paymentData lets the server verify the payment; it is null when
        // Razorpay returns no data.
        ShoppingService.confirmPayment(PaymentConfirmationRequest(PinkyPromiseApp.getLoggedInUser()!!.userdata!!.id!!, paymentId, orderId, paymentData?.signature, couponCode, isCouponCodeVerified), object : ResponseListener<BaseResponse> {
            override fun onSuccess(dataWrapper: BaseResponse) {
                PinkyPromiseApp.preferenceRemoveKey("COUPON_CODE")
                PinkyPromiseApp.preferenceRemoveKey("COUPON_CODE_VERIFY")
                showToast("Order placed successfully!")
                // The progress dialog stays up here; getRedeemCoinsUpdate hides it once the coin
                // request finishes.
                getRedeemCoinsUpdate()


            }

            override fun onError(error: APIError?) {
                showToast("Couldn't confirm order, check status at my orders section")
                hideProgress()
                // The flags clear the task, so HomeActivity becomes the only screen.
                startActivity(Intent(this@PaymentActivity,HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false))
                Utility.closeAllScreens()
            }
        })

    }

    private fun getRedeemCoinsUpdate() {

        // When offline, the coin update is skipped, but the user still goes home because the order
        // is already confirmed.
        if (ConnectivityReceiver.isNetworkConnected(this)){
            val request = getRedeemUserCoinUpdateRequest(
                PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!,totalRedeemCoin)
            RewardService.getRedeemCoinUpdate(request,object :
                ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    hideProgress()
                    // Only RESPONSE_OK sends the user home; any other status keeps this screen and
                    // shows the server's message.
                    if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK){
                        startActivity(Intent(this@PaymentActivity,
                            HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION",false))
                    }else{
                        showToast(dataWrapper.message!!)
                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    // The !! throws if the error or its message is null.
                    showToast(error?.httpErrorMessage!!)
                }
            })

        }else{
            showToast(getString(R.string.no_internet_message))
            hideProgress()
            startActivity(Intent(this@PaymentActivity,
                HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION",false))
        }
    }

    override fun onPaymentError(errorCode: Int, errorResponse: String?, paymentData: PaymentData?) {
        // Maps cancel, network and TLS codes to specific messages; any other code gets a generic
        // failure message.
        val errorMsg = when (errorCode) {
            Checkout.PAYMENT_CANCELED -> {
                "Looks like you cancelled the payment, please retry payment by visiting orders section"
            }
            Checkout.NETWORK_ERROR -> {
                "A network error occurred during payment, please retry payment by visiting orders section"
            }
            Checkout.TLS_ERROR -> {
                "Couldn't complete the payment as this device does not support TLS v1.1 or TLS v1.2."
            }
            else -> {
                "Payment failed"
            }
        }
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show()


        // Logs the raw code and response, since the toast shows only the mapped text.
        Log.v("RazorPay", "On Error: ErrorCode - $errorCode \n ErrorResponse - $errorResponse")
        // Unlike the confirmation-error path, this intent sets no entry-animation extra.
        startActivity(Intent(this, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        Utility.closeAllScreens()
    }
}
