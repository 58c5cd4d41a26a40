/*
 * Collects a shipping address, turns the shared cart into an order request, and either hands the
 * order to PaymentActivity or, for a zero total, confirms it at once and then reports the redeemed
 * coins. onCreate loads the logged-in user, the saved coupon flags and the totals from the intent.
 * The pay button runs validateAddress, then createOrderAndCheckout, whose success callback
 * branches on the amount. On the zero path, confirmPatment and getRedeemCoinsUpdate each start the
 * next step from their success callback, and the progress dialog shown by confirmPatment stays up
 * until one of them hides it.
 */
package com.prinovan.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.prinovan.Address
import com.prinovan.GenerateOrderRequest
import com.prinovan.PaymentConfirmationRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getRedeemUserCoinUpdateRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GenerateOrderResponse
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.prinovan.webservice.ShoppingService
import com.google.gson.Gson
import com.razorpay.Checkout
import kotlinx.android.synthetic.main.activity_checkout.*

class CheckoutActivity : BaseActivity(), View.OnClickListener {

    private val TAG: String = CheckoutActivity::class.java.simpleName
    private val gson: Gson by lazy {
        Gson()
    }

    // Whole-unit total from the intent; it is multiplied by 100 only when the order comes back.
    private var totalAmount = 0
    private var totalRedeemCoin = 0

    private lateinit var cartManager: CartManager

    private lateinit var user: Userdata

    // Coupon state read from preferences in onCreate and forwarded unchanged to both the order and
    // the confirmation request.
    private var couponCode: String? = null
    private var isCouponCodeVerified: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)

        Checkout.preload(applicationContext)
        cartManager = CartManager.getInstance(this)
        // Throws if no user is logged in, so this screen needs an active session.
        user = PinkyPromiseApp.getLoggedInUser()?.userdata!!
        couponCode = PinkyPromiseApp.preferenceGetString("COUPON_CODE", "")
        isCouponCodeVerified = PinkyPromiseApp.preferenceGetBoolean("COUPON_CODE_VERIFY", false)

        totalAmount = intent.getIntExtra("totalAmount", 0)
        totalRedeemCoin = intent.getIntExtra("total_redeem_coin", 0)

        txtPay.isClickable = false
        txtPay.setOnClickListener(this)
        imgBack.setOnClickListener(this)

        // When no address was saved, fromJson yields nothing usable and the field reads throw; the
        // empty catch leaves the form blank.
        try {
            val address = gson.fromJson(
                PinkyPromiseApp.preferenceGetString("SHIPPING_ADDRESS", ""),
                Address::class.java
            )
            etName.setText(address.name)
            etAddress1.setText(address.address1)
            etAddress2.setText(address.address2)
            etCity.setText(address.city)
            // The postal code is stored as a Long, so it is turned back into text for the field.
            etPostalCode.setText(address.postalCode.toString())
            etState.setText(address.state)
        } catch (e: Exception) {
        }
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun onClick(p0: View?) {
        if (p0 == txtPay) {
            validateAddress()
        } else if (p0 == imgBack) {
            onBackPressed()
        }
    }

    // Every field is checked before returning, so all empty fields show their errors together; the
    // second address line is optional.
    private fun validateAddress() {
        var isError = false
        if (etName.text.toString().isBlank()) {
            etName.error = "Cannot be empty"
            isError = true
        }
        if (etAddress1.text.toString().isBlank()) {
            etAddress1.error = "Cannot be empty"
            isError = true
        }
        if (etPostalCode.text.toString().isBlank()) {
            etPostalCode.error = "Cannot be empty"
            isError = true
        } else if (!TextUtils.isDigitsOnly(etPostalCode.text.toString())) {
            etPostalCode.error = "Enter digits only"
            isError = true
        }
        if (etCity.text.toString().isBlank()) {
            etCity.error = "Cannot be empty"
            isError = true
        }
        if (etState.text.toString().isBlank()) {
            etState.error = "Cannot be empty"
            isError = true
        }
        if (isError) {
            return
        }

        val address = Address(
            etName.text.toString(),
            etAddress1.text.toString(),
            etAddress2.text.toString(),
            etCity.text.toString(),
            etState.text.toString(),
            etPostalCode.text.toString().toLong(),
            "India",
            "IN"
        )

        // The checkbox decides whether this address prefills the next visit; leaving it unchecked
        // deletes any address saved earlier.
        if (cbSave.isChecked) {
            PinkyPromiseApp.preferencePutString("SHIPPING_ADDRESS", gson.toJson(address))
        } else {
            PinkyPromiseApp.preferenceRemoveKey("SHIPPING_ADDRESS")
        }

        createOrderAndCheckout(address)
    }

    private fun createOrderAndCheckout(address: Address) {
        // The button stays unclickable while the request runs and is turned back on only on
        // failure, so one tap creates one order.
        txtPay.isClickable = false
        val products = mutableListOf<GenerateOrderRequest.ProductRequest>()

        // Each cart entry pairs a product with a quantity; prices are truncated, so a price of
        // 49.5 with quantity 3 sends a unit price of 49 and a line total of 148.
        cartManager.listCartItems.forEach { cartProduct ->
            products.add(
                GenerateOrderRequest.ProductRequest(
                    cartProduct.first.id,
                    cartProduct.second,
                    cartProduct.first.redeemCoin,
                    cartProduct.first.price.toInt(),
                    (cartProduct.second * cartProduct.first.price).toInt()
                )
            )
        }
        val request = GenerateOrderRequest(
            user.id,
            totalAmount,
            totalRedeemCoin,
            products,
            address,
            couponCode,
            isCouponCodeVerified
        )
        showProgress("Creating order...")
        ShoppingService.generateOrder(request, object : ResponseListener<GenerateOrderResponse> {
            override fun onSuccess(dataWrapper: GenerateOrderResponse) {
                hideProgress()
                // View changes and navigation are posted to the UI thread because the callback may
                // arrive on another thread.
                runOnUiThread {
                    if (dataWrapper.message.equals("SUCCESS", true)) {
                        // The cart is emptied as soon as the server accepts the order, before any
                        // payment is taken.
                        CartManager.getInstance(this@CheckoutActivity).listCartItems.clear()
                        // A total of 250 becomes 25000 smallest units; a total of 0 skips the
                        // payment screen and confirms the order at once.
                        val amountInSmallestUnit = totalAmount * 100

                        if (amountInSmallestUnit == 0) {
                            confirmPatment(dataWrapper.orderId)
                        } else {
                            val intent = Intent(this@CheckoutActivity, PaymentActivity::class.java)
                            intent.putExtra("order_id", dataWrapper.orderId)
                            intent.putExtra("order_amount", amountInSmallestUnit.toLong())
                            intent.putExtra("order_currency", dataWrapper.orderData?.currency)
                            intent.putExtra("totalRedeemCoin", totalRedeemCoin)
                            startActivity(intent)
                            // Finishing removes checkout from the back stack, so returning from
                            // payment cannot resubmit the order.
                            finish()
                        }
                    } else {
                        txtPay.isClickable = true
                        showToast("Failed to create order, try later")
                    }
                }
            }

            override fun onError(error: APIError?) {
                hideProgress()
                runOnUiThread { txtPay.isClickable = true }
                showToast("Failed to create order")
            }
        })
    }

    // Confirms an order that needed no payment, so the payment fields are sent empty. Success
    // clears the coupon preferences and moves on to the coin update; failure restarts
    // HomeActivity.
    private fun confirmPatment(orderId: String) {
        showProgress("Payment Successful. Confirming your order, please wait...")

        ShoppingService.confirmPayment(PaymentConfirmationRequest(
            PinkyPromiseApp.getLoggedInUser()?.userdata!!.id!!,
            "",
            orderId,
            "",
            couponCode,
            isCouponCodeVerified
        ), object : ResponseListener<BaseResponse> {
            override fun onSuccess(dataWrapper: BaseResponse) {
                // The coupon is cleared only after confirmation succeeds, so a failed confirmation
                // leaves it stored.
                PinkyPromiseApp.preferenceRemoveKey("COUPON_CODE")
                PinkyPromiseApp.preferenceRemoveKey("COUPON_CODE_VERIFY")
                showToast("Order placed successfully!")
                getRedeemCoinsUpdate()
            }

            override fun onError(error: APIError?) {
                showToast("Couldn't confirm order, check status at my orders section")
                hideProgress()

                val i = Intent(this@CheckoutActivity, HomeActivity::class.java)
                // These flags start HomeActivity as a fresh task, which clears every screen
                // beneath it.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                i.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false)
                startActivity(i)
                Utility.closeAllScreens()
            }
        })
    }

    // Reports totalRedeemCoin for the user and hides the dialog left open by confirmPatment on
    // every branch, including when there is no network. Only an OK status moves to HomeActivity;
    // other outcomes show a toast and stay here.
    private fun getRedeemCoinsUpdate() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val payload = getRedeemUserCoinUpdateRequest(
                PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!,
                totalRedeemCoin
            )
            RewardService.getRedeemCoinUpdate(payload, object : ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    hideProgress()

                    // The outcome is judged by the status field, not by the message used in
                    // createOrderAndCheckout.
                    when (dataWrapper.status) {
                        Constants.APIResponseCode.RESPONSE_OK -> {
                            val i = Intent(this@CheckoutActivity, HomeActivity::class.java)
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            i.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false)
                            startActivity(i)
                        }
                        else -> {
                            showToast(dataWrapper.message!!)
                        }

                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.getHttpErrorMessage()!!)
                }
            })
        } else {
            hideProgress()
            showToast(getString(R.string.no_internet_message))
        }
    }
}
