/*
 * Shows an order summary priced with the money value of the coins the user redeems. onCreate reads
 * the coin count and two amounts from intent extras, then asks RewardService what those coins are
 * worth for the logged-in user. On success it totals the cart from CartManager and shows the
 * subtotal, the coin discount, the promo discount and the final total. It also fills the list
 * through CartAdapter. Checkout forwards the final total and the coin count to CheckoutActivity,
 * and works only after that success has set cartManager.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getRedeemCoinRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.RedeemCoinResponse
import com.prinovan.shop.CartManager
import com.prinovan.shop.CheckoutActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import kotlinx.android.synthetic.main.activity_order_summary.*

class OrderSummaryActivity : BaseActivity(), View.OnClickListener {
    // Assigned only inside the successful redeem-coin callback, which is why checkout tests
    // isInitialized first.
    private lateinit var cartManager: CartManager
    private lateinit var cartAdapter: CartAdapter
    // The latest successful redeem response, read inside the UI block that follows its assignment.
    private var response_reddem_coin: RedeemCoinResponse? = null
    // Coin count taken from the intent. It is sent in the request and passed on to checkout.
    private var total_redeem_coin: Int = 0
    // Money value of the redeemed coins, as returned by the server.
    private var total_coin_amount: Int = 0
    // Together with totalAmount, this gives the promo discount as totalAmount minus
    // totalDiscountedAmount.
    private var totalDiscountedAmount: Int = 0
    private var totalAmount: Int = 0
    // Stays 0 until the redeem call succeeds, and is forwarded to checkout under the "totalAmount"
    // key.
    private var final_total_amt: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_summary)
        txtEditOrder.setOnClickListener(this)
        txtCheckout.setOnClickListener(this)
        imgBack.setOnClickListener(this)

        // Each missing extra defaults to 0.
        total_redeem_coin = intent.getIntExtra("total_redeem_coin", 0)
        totalDiscountedAmount = intent.getIntExtra("totalDiscountedAmount", 0)
        totalAmount = intent.getIntExtra("totalAmount", 0)
        getRedeemCoinList()


    }

    override fun viewActivity(): Activity {
        return this@OrderSummaryActivity
    }

    private fun getRedeemCoinList() {
        if (ConnectivityReceiver.isNetworkConnected(this@OrderSummaryActivity)) {
            showProgress()

            // Uses loggedInUser, not the temporary user used at OTP verification.
            val request = getRedeemCoinRequest(PinkyPromiseApp.loggedInUser?.userdata?.id!!, total_redeem_coin)
            RewardService.getRedeemCoin(request, object : ResponseListener<RedeemCoinResponse> {
                override fun onSuccess(dataWrapper: RedeemCoinResponse) {
                    hideProgress()
                    if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {

                        this@OrderSummaryActivity.response_reddem_coin = dataWrapper
                        this@OrderSummaryActivity.runOnUiThread {
                            total_coin_amount = response_reddem_coin!!.data?.coinsAmount!!
                            cartManager = CartManager.getInstance(this@OrderSummaryActivity)
                            var totalCartAmount = 0.0
                            var totalQuantity = 0
                            if (cartManager.listCartItems.isNotEmpty()) {
                                for (i in cartManager.listCartItems.indices) {
                                    // Subtotal is the sum of quantity times unit price, e.g. 2 ×
                                    // 10.0 plus 1 × 5.5 gives 25.5.
                                    totalCartAmount += cartManager.listCartItems[i].second.toDouble() * cartManager.listCartItems[i].first.price
                                    totalQuantity += cartManager.listCartItems[i].second
                                }
                            }

                            txtCartItemName.text = "Qty ${totalQuantity}"
                            // The currency label comes from the first cart line and is reused for
                            // every total, so all lines are shown in one currency. An empty cart
                            // (the process restarted) has none.
                            val currency = cartManager.listCartItems.firstOrNull()?.first?.currency ?: ""
                            txtSubtotalPrice.text = "$currency $totalCartAmount "
                            txtDiscount.text = "$currency $total_coin_amount "
                            txtPromoDiscount.text = "$currency ${totalAmount - totalDiscountedAmount}"

                            // Subtracts coins and promo discount from the subtotal, then truncates
                            // toward zero. For example, 25.5 − (5 + (30 − 27)) = 17.5, which is
                            // shown as 17. Discounts larger than the subtotal give a negative
                            // total.
                            final_total_amt =
                                (totalCartAmount - (total_coin_amount + (totalAmount - totalDiscountedAmount))).toInt()
                            txtTotalAmt.text = "$currency $final_total_amt"
                            cartAdapter = CartAdapter(cartManager)
                            rvSummaryList.adapter = cartAdapter
                        }


                    } else {

                        // A non-OK status shows the server's message and leaves the totals unset.
                        showToast(dataWrapper.message!!)
                    }

                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    // Falls back to a fixed message when the error carries no HTTP text.
                    showToast(error?.httpErrorMessage ?: "Unable to process your request")
                }
            })

        } else showToast(getString(R.string.no_internet_message))
    }

    override fun onClick(view: View?) {

        when (view) {
            imgBack -> {
                onBackPressed()
            }
            txtEditOrder -> {
                onBackPressed()
            }
            txtCheckout -> {
                // Blocks checkout both before a successful redeem call and when the cart quantity
                // is zero.
                if (!this::cartManager.isInitialized || cartManager.cartQuantity == 0) {
                    showToast("Please add some items to your cart before proceed for order summary")
                } else {
                    startActivity(
                        Intent(
                            this@OrderSummaryActivity,
                            CheckoutActivity::class.java
                        ).putExtra("totalAmount", final_total_amt).putExtra("total_redeem_coin", total_redeem_coin)
                    )
                }

            }
        }

    }

    // Shows one row per cart pair of product and quantity, bound by position.
    class CartAdapter(private val cartManager: CartManager) :
        RecyclerView.Adapter<CartAdapter.CartItem>() {
        private var context: Context? = null
        /**
         * Read once when the adapter is built.
         */
        private var cartItems: List<Pair<GetProductsResponse.Product, Int>> =
            cartManager.listCartItems

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartAdapter.CartItem {
            this.context = parent.context
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.raw_summary, parent, false)
            return CartItem(
                v
            )
        }

        override fun onBindViewHolder(holder: CartAdapter.CartItem, position: Int) {
            holder.name.text = cartItems[position].first.name

            // Line price is quantity times unit price, e.g. 3 × 4.5 shows 13.5 after the currency.
            holder.price.text =
                "${cartItems[position].first.currency} ${cartItems[position].second.toDouble() * cartItems[position].first.price}"
            holder.qty.text = cartItems[position].second.toString()

            // The image is picked by product id. Any id other than "1", "2" or "3" sets no image,
            // so the view keeps whatever the layout or an earlier bind put there.
            when (cartItems[position].first.id) {
                "1" -> {
                    holder.img.setImageResource(R.drawable.product_berry_magical)
                }
                "2" -> {
                    holder.img.setImageResource(R.drawable.product_tranquil)
                }
                "3" -> {
                    holder.img.setImageResource(R.drawable.product_intimate_wash)
                }
            }
        }

        override fun getItemCount(): Int {
            return cartItems.size
        }


        /**
         * Looks up the four row views once per holder, so binding only sets values.
         */
        class CartItem(val v: View) : RecyclerView.ViewHolder(v) {
            val img: ImageView = v.findViewById(R.id.img_product)
            val name: TextView = v.findViewById(R.id.txtProName)
            val qty: TextView = v.findViewById(R.id.txtProQty)
            val price: TextView = v.findViewById(R.id.txtProItemPrice)
        }
    }

}
