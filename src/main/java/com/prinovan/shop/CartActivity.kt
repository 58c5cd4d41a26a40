/*
 * Shows the cart, lets the user spread a reward coin balance across the items, applies a coupon
 * code, and hands the totals to the order summary screen. Opening the screen fetches the user's
 * coin balance from RewardService, and only that call's success builds CartAdapter over the
 * CartManager instance, so cartAdapter stays unset until then. The adapter reports its running
 * coin total through TotalCoinListner into total_redeem_coin, and quantity decreases through
 * CartEventsListener into updateCartAdapter. A coupon response sets totalAmount and
 * totalDiscountedAmount. The proceed button weighs those against total_redeem_coin and the order
 * value before starting OrderSummaryActivity.
 */
package com.prinovan.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import kotlin.math.ceil

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.GenerateApplyCouponCodeRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.ApplyCouponCodeResponse
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.models.response.RedeemCoinResponse
import com.prinovan.mvvm.view.activity.OrderSummaryActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.prinovan.webservice.ShoppingService

/**
 * Acts as its own click listener for the back, apply and proceed views; onClick tells them apart
 * by comparing the clicked view with each view looked up by id.
 */
class CartActivity : BaseActivity(), View.OnClickListener {


    /**
     * Assigned from CartManager.getInstance whenever it is needed, first inside the coin fetch
     * callback.
     */
    private lateinit var cartManager: CartManager
    /**
     * Only assigned after the coin balance loads, so updateCartAdapter must not run before that.
     */
    private lateinit var cartAdapter: CartAdapter

    /**
     * Last coupon response; its fields are read inside the UI-thread block right after it is
     * stored.
     */
    private var responseCouponCode: ApplyCouponCodeResponse? = null
    private var response_reddem_coin: RedeemCoinResponse? = null
    /**
     * Coin balance from the server, passed to the adapter as the most coins the cart can spend.
     */
    private var total_coin = 0
    /**
     * Stays 0 until a coupon call succeeds, so without a coupon the proceed check counts only the
     * redeemed coins.
     */
    private var totalAmount = 0
    private var totalDiscountedAmount = 0
    private var response: GetTotalCoinsResponse? = null
    /**
     * Kept current by the adapter's TotalCoinListner callback on every bind and every coin button
     * press.
     */
    internal var total_redeem_coin = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)

        init()
    }

    /**
     * The coin fetch starts first, but the list only gets its adapter once that request succeeds.
     */
    private fun init() {
        getAllCoins()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_apply).setOnClickListener(this)
        findViewById<TextView>(R.id.txtProceedOrderSummary).setOnClickListener(this)
        // The watcher turns the apply button on or off as the typed code reaches or drops below 9
        // characters.
        findViewById<EditText>(R.id.et_apply_code).addTextChangedListener(mTextEditorWatcher)


    }


    /**
     * Shows the empty placeholder when the adapter has no rows, then redraws every row. It runs
     * after a quantity decrease and once when the adapter is first attached.
     */
    internal fun updateCartAdapter() {
        findViewById<TextView>(R.id.txtCartEmptyPlaceholder).visibility =
            if (cartAdapter.itemCount == 0) View.VISIBLE else View.GONE
        cartAdapter.notifyDataSetChanged()
    }


    /**
     * Returns this activity to BaseActivity.
     */
    override fun viewActivity(): Activity {
        return this
    }


    /**
     * With no network it only shows a toast, so no adapter is built and the cart list stays empty.
     */
    private fun getAllCoins() {
        if (ConnectivityReceiver.isNetworkConnected(this@CartActivity)) {
            showProgress()
            // The logged-in user's id is asserted non-null, so a missing user throws here.
            val request = getTotalCoins(
                PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!,
                ""
            )
            RewardService.getAllTotalCoins(request, object : ResponseListener<GetTotalCoinsResponse> {
                override fun onSuccess(dataWrapper: GetTotalCoinsResponse) {
                    hideProgress()
                    // A non-OK status shows the server message and returns before the adapter is
                    // built.
                    if (dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(dataWrapper.message!!)
                        return
                    }
                    response = dataWrapper
                    // Views are touched only inside runOnUiThread, since the callback thread is
                    // not assumed.
                    runOnUiThread {
                        total_coin = response?.totalCoins!!
                        findViewById<TextView>(R.id.txtTotalCoin).text = total_coin.toString()
                        cartManager = CartManager.getInstance(this@CartActivity)
                        // firstTime is true here, so the first binding of each row takes a share
                        // of total_coin as its starting redeemed coins.
                        cartAdapter = CartAdapter (cartManager, total_coin, object : CartEventsListener {
                                override fun notifyCartModified() {
                                    updateCartAdapter()
                                }
                            }, object : TotalCoinListner {
                                override fun notifyTotalCoins(totalRedeemCoins: Int) {
                                    total_redeem_coin = totalRedeemCoins
                                }
                            },
                            true
                            )
                        val cart_list = findViewById<RecyclerView>(R.id.recyclerCart)
                        cart_list.adapter = cartAdapter
                        updateCartAdapter()
                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                }
            })

        } else {
            showToast(getString(R.string.no_internet_message))
        }

    }


    /**
     * Enables the apply button once the text reaches 9 characters and disables it below that. For
     * example, 8 characters give the hint color and a disabled button, while 9 give peach1 and an
     * enabled one.
     */
    val mTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length >= 9) {
                findViewById<TextView>(R.id.tv_apply).setTextColor(
                    resources.getColor(
                        R.color.peach1
                    )
                )
                findViewById<TextView>(R.id.tv_apply).setEnabled(true)
            } else {
                findViewById<TextView>(R.id.tv_apply).setTextColor(
                    resources.getColor(
                        R.color.hint_text_color
                    )
                )
                findViewById<TextView>(R.id.tv_apply).setEnabled(false)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Sends every cart item with its quantity and its current redeemCoin, so coins set in the
     * adapter change the coupon result. Each product id must parse as an Int.
     */
    private fun ApplyCouponCode() {
        if (ConnectivityReceiver.isNetworkConnected(this@CartActivity)) {
            showProgress()
            val products: MutableList<GenerateApplyCouponCodeRequest.ProductRequest> =
                ArrayList<GenerateApplyCouponCodeRequest.ProductRequest>()
            cartManager = CartManager.getInstance(this@CartActivity)
            for (pair: Pair<GetProductsResponse.Product, Int> in cartManager.getListCartItems()) {
                val product = pair.first
                products.add(
                    GenerateApplyCouponCodeRequest.ProductRequest(
                        product.id.toInt(),
                        pair.second,
                        product.redeemCoin
                    )
                )
            }
            // Sends the code exactly as typed, with no trimming.
            val coupon_code = findViewById<EditText>(R.id.et_apply_code).text.toString()
            val user_id = PinkyPromiseApp.getLoggedInUser()?.userdata?.id
            val request =
                GenerateApplyCouponCodeRequest(products, coupon_code, user_id!!)
            ShoppingService.applyCouponCode(request, object : ResponseListener<ApplyCouponCodeResponse> {
                override fun onSuccess(dataWrapper: ApplyCouponCodeResponse) {
                    hideProgress()
                    responseCouponCode = dataWrapper

                    runOnUiThread {
                        // Server messages are matched exactly to pick a local string. A message
                        // matching none of these leaves tv_coupon_msg as it was.
                        if (responseCouponCode!!.msg == "Invalid Coupon Code") {
                            findViewById<TextView>(R.id.tv_coupon_msg).setText(resources.getString(R.string.invalid_code))
                        } else if ((responseCouponCode!!.msg.equals("50% discount applied"))) {
                            findViewById<TextView>(R.id.tv_coupon_msg)
                                .setText(resources.getString(R.string.fifyt_off_order_value_applied))
                        } else if (responseCouponCode!!.msg.equals("1 item free offer applied")) {
                            findViewById<TextView>(R.id.tv_coupon_msg)
                                .setText(resources.getString(R.string.free_intimate_wash_redeemed))
                        } else if (responseCouponCode!!.msg.equals(resources.getString(R.string.offercode_can_not_be_applied_on_selected_item))) {
                            findViewById<TextView>(R.id.tv_coupon_msg).setText(resources.getString(R.string.offercode_can_not_be_applied_on_selected_item))
                        } else if (responseCouponCode!!.msg.equals(resources.getString(R.string.the_user_has_already_claimed))) {
                            findViewById<TextView>(R.id.tv_coupon_msg).setText(resources.getString(R.string.the_user_has_already_claimed))
                        }
                        // totalDiscountedAmount is asserted non-null, and both totals are stored
                        // even when the coupon is not verified.
                        totalDiscountedAmount = responseCouponCode!!.totalDiscountedAmount!!
                        totalAmount = responseCouponCode!!.totalAmount

                        // Only a verified coupon is saved to preferences, under COUPON_CODE
                        // together with its COUPON_CODE_VERIFY flag.
                        if (responseCouponCode!!.isCouponCodeVerified == true) {
                            PinkyPromiseApp.preferencePutString(
                                "COUPON_CODE",
                                findViewById<EditText>(R.id.et_apply_code).text.toString()
                            )
                            if (responseCouponCode!!.isCouponCodeVerified != null) PinkyPromiseApp.preferencePutBoolean(
                                "COUPON_CODE_VERIFY",
                                responseCouponCode!!.isCouponCodeVerified!!
                            )
                        }
                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                }
            })
        } else {
            showToast(getString(R.string.no_internet_message))
        }

    }


    /**
     * Each comparison looks the view up again and checks identity, not id.
     */
    override fun onClick(view: View) {
        if (view === findViewById<ImageView>(R.id.imgBack)) {
            onBackPressed()
        } else if (view === findViewById<TextView>(R.id.tv_apply)) {
            ApplyCouponCode()
        } else if (view === findViewById<TextView>(R.id.txtProceedOrderSummary)) {


            // Adds the redeemed coins to the gap between totalAmount and totalDiscountedAmount.
            // For example, 120 coins with totalAmount 500 and totalDiscountedAmount 400 give 220.
            val offer_coins: Int = total_redeem_coin + (totalAmount - totalDiscountedAmount)

            var order_value = 0.0

            cartManager = CartManager.getInstance(this@CartActivity)
            // Sums quantity times unit price over the cart. For example, 2 of 99.5 and 1 of 150
            // give 349.0, and the loop body is skipped when the cart is empty.
            val size = cartManager.getListCartItems().size

            if (size > 0) {
                var i = 0
                do {
                    val i2 = i + 1
                    order_value += cartManager.getListCartItems().get(i).second.toDouble() * cartManager.getListCartItems().get(i)
                        .first.price
                    i = i2
                } while (i2 < size)
            }

            // Checks for an empty cart before comparing coins with the order value.
            if (cartManager.cartQuantity == 0) {
                showToast("Please add some items to your cart before proceed for order summary")
            } else if (offer_coins > order_value) {
                // ceil rounds the fraction up. For example, 200 offer coins against an order
                // value of 150.5 asks for 50 coins.
                val coins = ceil(offer_coins - order_value).toInt()
                showToast("Please reduce $coins Coins to proceed")
            } else {
                // Passes the three totals under the same names as the fields they come from.
                startActivity(Intent(this@CartActivity, OrderSummaryActivity::class.java)
                    .putExtra("total_redeem_coin", total_redeem_coin)
                    .putExtra("totalDiscountedAmount", totalDiscountedAmount)
                    .putExtra("totalAmount", totalAmount)
                )
            }
        }
    }



    /**
     * Takes the cart list from CartManager at construction and keeps the coin balance as coins. It
     * spreads that budget over rows on their first binding and lets the coin buttons move single
     * coins within it. Its total_coin is the sum of redeemCoin values it has set, reported after
     * each change.
     */
    class CartAdapter(
        private val cartManager: CartManager,
        private val coins: Int,
        private val cartEventsListener: CartEventsListener,
        private val totalCoinListner: TotalCoinListner,
        private var firstTime: Boolean
    ) : RecyclerView.Adapter<CartAdapter.CartItem>() {


        /**
         * Set when a view holder is created and used only for the toasts in the coin buttons.
         */
        private lateinit var context: Context
        /**
         * Replaced in init by the manager's list. Rows index into it by adapter position.
         */
        private var cartItems: MutableList<Pair<GetProductsResponse.Product, Int>> = ArrayList()
        /**
         * These three hold the latest redeemCoin set through the coin buttons at positions 0, 1
         * and 2.
         */
        var first_Coin = 0
        var second_Coin = 0
        var third_Coin = 0
        var total_coin = 0
        /**
         * Budget left for the first-binding spread, starting at the full balance.
         */
        var remainingCoin: Int = coins
        /**
         * Holds the ids that already got an initial share, so rebinding a row never takes coins
         * from the budget twice.
         */
        private val spreadIds = HashSet<String>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CartItem {
            context = parent.context
            return CartItem(
                LayoutInflater.from(parent.context).inflate(R.layout.cart_item, parent, false)
            )
        }

        init {
            cartItems = cartManager.getListCartItems()
        }


        /**
         * Besides filling the row, binding can give the item its starting coins and always reports
         * the coin total to the activity.
         */
        override fun onBindViewHolder(holder: CartItem, position: Int) {
            holder.name.text = cartItems[position].first.name
            holder.shortDesc.text = cartItems[position].first.shortDesc
            // Shows currency, a space, then quantity times unit price as a Double. For example,
            // quantity 2 at 99.5 shows 199.0 after the currency.
            holder.price.text =
                (cartItems[position].first.currency + " "
                    + cartItems[position].second
                    .toDouble() * cartItems[position].first.price)
            holder.qty.text = cartItems[position].second.toString()

            // On first binding, coins are spread over the items until none remain
            if (firstTime && spreadIds.add(cartItems[position].first.id)) {
                // An item takes its full price in coins while the budget covers it, and otherwise
                // takes whatever is left, which ends the spread. For example, with 250 coins and
                // prices 100 then 200, the first item gets 100, the second gets 150, and the
                // budget reaches 0.
                if ((remainingCoin >= cartItems[position].first.price) && (remainingCoin != 0)) {
                    holder.coinQty.text = cartItems[position].first.price.toString()
                    // price.toInt() drops any fraction, so a price of 99.5 uses 99 coins.
                    remainingCoin = remainingCoin - cartItems[position].first.price.toInt()
                    cartItems[position].first.redeemCoin = cartItems[position].first.price.toInt()
                    total_coin = total_coin + cartItems[position].first.redeemCoin
                } else {
                    holder.coinQty.text = remainingCoin.toString()
                    cartItems[position].first.redeemCoin = remainingCoin
                    total_coin = total_coin + cartItems[position].first.redeemCoin
                    remainingCoin = 0
                    firstTime = false
                }
            }
            // Rows not reached by the spread show the redeemCoin already on the product.
            holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
            // Reporting on every bind keeps total_redeem_coin equal to the adapter's total even
            // when nothing changed.
            totalCoinListner.notifyTotalCoins(total_coin)

            // Product ids 1, 2 and 3 pick a bundled image, and other ids set none.
            when (cartItems[position].first.id) {
                "1" -> holder.img.setImageResource(R.drawable.product_berry_magical)
                "2" -> holder.img.setImageResource(R.drawable.product_tranquil)
                "3" -> holder.img.setImageResource(R.drawable.product_intimate_wash)
            }
            // Adds one unit through the manager and redraws only this row, leaving the placeholder
            // untouched.
            holder.plus.setOnClickListener {
                cartManager.addItemToCart(cartItems[position].first.id, 1)
                notifyItemChanged(position)
            }

            // Removing a unit goes through the activity so the empty placeholder and every row get
            // refreshed.
            holder.minus.setOnClickListener {
                cartManager.removeItemFromCart(cartItems[position].first.id, 1)
                cartEventsListener.notifyCartModified()
            }

            // Takes one coin from this item when the overall total is above 0 and the item still
            // holds coins. Only positions 0 to 2 have a branch.
            holder.minusCoin.setOnClickListener {
                if (total_coin > 0) {
                    when (position) {
                        0 -> {
                            if (cartItems[position].first.redeemCoin != 0) {
                                first_Coin = cartItems[position].first.redeemCoin.minus(1)
                                cartItems[position].first.redeemCoin = first_Coin
                                total_coin = total_coin.minus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                        }
                        1 -> {
                            if (cartItems[position].first.redeemCoin != 0) {
                                second_Coin = cartItems[position].first.redeemCoin.minus(1)
                                cartItems[position].first.redeemCoin = second_Coin
                                total_coin = total_coin.minus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                        }
                        2 -> {
                            if (cartItems[position].first.redeemCoin != 0) {
                                third_Coin = cartItems[position].first.redeemCoin.minus(1)
                                cartItems[position].first.redeemCoin = third_Coin
                                total_coin = total_coin.minus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                        }
                    }
                } else {
                    // This toast appears only when the adapter's total is already 0.
                    Toast.makeText(context, "You have no more coins", Toast.LENGTH_SHORT).show()
                }
                totalCoinListner.notifyTotalCoins(total_coin)

            }

            // An item may hold at most price.toInt() coins, and the total at most the balance. For
            // example, with coins 300 and total_coin 300, a press is refused even if the item is
            // below its price.
            holder.plusCoin.setOnClickListener {
                if (cartItems[position].first.redeemCoin < cartItems[position].first.price.toInt()) {
                    if (total_coin < (coins)) {
                        when (position) {
                            0 -> {
                                first_Coin = cartItems[position].first.redeemCoin.plus(1)
                                cartItems[position].first.redeemCoin = first_Coin
                                total_coin = total_coin.plus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                            1 -> {
                                second_Coin = cartItems[position].first.redeemCoin.plus(1)
                                cartItems[position].first.redeemCoin = second_Coin
                                total_coin = total_coin.plus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                            2 -> {
                                third_Coin = cartItems[position].first.redeemCoin.plus(1)
                                cartItems[position].first.redeemCoin = third_Coin
                                total_coin = total_coin.plus(1)
                                holder.coinQty.text = cartItems[position].first.redeemCoin.toString()
                            }
                        }
                    } else {
                        Toast.makeText(context, "You have no more coins", Toast.LENGTH_SHORT).show()
                    }
                    // Reported only after the per-item limit check passes, even when the balance
                    // check fails.
                    totalCoinListner.notifyTotalCoins(total_coin)
                } else {
                    Toast.makeText(context, "You can not add coins more then products value", Toast.LENGTH_SHORT).show()
                }

            }
        }

        /**
         * Row count follows the list taken at construction.
         */
        override fun getItemCount(): Int {
            return cartItems.size
        }


        /**
         * Looks up the cart_item child views once so binding can reach them directly.
         */
        class CartItem(v: View) : RecyclerView.ViewHolder(v) {
            val v: View
            val img: ImageView
            val name: TextView
            val shortDesc: TextView
            val qty: TextView
            val plus: View
            val minus: View
            val plusCoin: TextView
            val minusCoin: TextView
            val coinQty: TextView
            val price: TextView

            init {
                this.v = v
                img = v.findViewById(R.id.imgCartItem)
                name = v.findViewById(R.id.txtCartItemName)
                shortDesc = v.findViewById(R.id.txtCartItemShortDesc)
                qty = v.findViewById(R.id.txtCartItemQty)
                plus = v.findViewById(R.id.txtCartItemPlus)
                minus = v.findViewById(R.id.txtCartItemMinus)
                minusCoin = v.findViewById(R.id.txtCoinMinus)
                coinQty = v.findViewById(R.id.txtCoinQty)
                plusCoin = v.findViewById(R.id.txtCoinPlus)
                price = v.findViewById(R.id.txtCartItemPrice)
            }
        }


    }

   /**
    * Lets the adapter push its running redeemed-coin total to the activity.
    */
   public interface TotalCoinListner {
        fun notifyTotalCoins(totalRedeemCoins: Int)
    }

   /**
    * Lets the adapter ask the activity to refresh after an item's quantity goes down.
    */
   public interface CartEventsListener {
        fun notifyCartModified()
    }


}
