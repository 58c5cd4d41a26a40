/*
 * Shows the logged-in user's orders as a list that grows by pages of five as the user scrolls, and
 * lets each order be paid or cancelled. onCreate wires the list to the shared orders collection
 * and requests index 0. After that, the scroll listener asks for the next page whenever the bottom
 * row is visible and the last reply held a full page. getOrders keeps one request in flight
 * through getOrdersLock, and its success callback appends orders and records lastRequestIndex and
 * lastResponse for the next page. Each order row nests an OrderProductsAdapter, which looks up
 * name and image for each product in CartManager's catalogue.
 */
package com.prinovan.mvvm.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.CancelOrderRequest
import com.prinovan.GetMyOrdersRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetMyOrdersResponse
import com.prinovan.shop.CartManager
import com.prinovan.shop.OrderPaymentStatus
import com.prinovan.shop.PaymentActivity
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.ShoppingService
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_orders.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrdersActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * The same list object is handed to ordersAdapter, so appending here and calling
     * notifyDataSetChanged is how new pages reach the screen; pages pile up in the order their
     * replies arrive.
     */
    val orders = ArrayList<GetMyOrdersResponse.Order>()

    /**
     * True while a getMyOrders request is outstanding, so repeated scroll events during a load
     * don't start duplicate requests; both callbacks clear it.
     */
    var getOrdersLock = false

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var ordersAdapter: OrdersAdapter
    /**
     * Start index of the page whose reply last reached onSuccess; it is set together with
     * lastResponse, which is why the scroll listener can use it with !! once lastResponse is
     * non-null.
     */
    var lastRequestIndex: Int? = null
    /**
     * Null until the first success reply arrives, which keeps the scroll listener from paging
     * before the first page loads; it also stores replies whose status isn't OK.
     */
    var lastResponse: GetMyOrdersResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders)
        imgBack.setOnClickListener(this)

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerOrders.layoutManager = linearLayoutManager


        ordersAdapter = OrdersAdapter(orders, this)
        recyclerOrders.adapter = ordersAdapter

        getOrders(0)


        recyclerOrders.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                // The listener fires on every scroll step, so this checks that the last visible
                // row is the last loaded order before it considers another page.
                if (lastVisiblePosition == orders.size - 1 && lastResponse != null) {
                    // A full page means more orders may follow
                    val fetchNext =
                            lastResponse != null &&
                                    lastResponse?.products != null &&
                                    (lastResponse?.products?.size == ORDERS_PAGINATION_SIZE)

                    if (fetchNext) {
                        // Example: the first page at index 0 returns 5 orders, so the next request
                        // starts at 0 + 5 = 5; a page of 3 makes fetchNext false and paging stops.
                        getOrders(lastRequestIndex!! + ORDERS_PAGINATION_SIZE)
                    }
                }
            }

        })
    }

    companion object {
        /**
         * Sent as the request's page length and compared with the returned count; only a reply of
         * exactly this size allows another page.
         */
        const val ORDERS_PAGINATION_SIZE = 5
    }

    fun getOrders(index: Int) {
        // Calls made while a load is pending are dropped, not queued.
        if (getOrdersLock) {
            return
        }
        getOrdersLock = true
        loadingBar.visibility = View.VISIBLE

        // Needs a logged-in user with user data and an id; a null anywhere in that chain throws
        // before the request is sent.
        ShoppingService.getMyOrders(
                GetMyOrdersRequest(
                        index,
                        ORDERS_PAGINATION_SIZE,
                        PinkyPromiseApp.loggedInUser!!.userdata!!.id!!
                ),
                object : ResponseListener<GetMyOrdersResponse> {

                    override fun onSuccess(dataWrapper: GetMyOrdersResponse) {
                        getOrdersLock = false
                        // View changes go through runOnUiThread so they run on the main thread,
                        // whatever thread delivers the callback.
                        runOnUiThread {
                            loadingBar.visibility = View.INVISIBLE
                        }
                        lastRequestIndex = index
                        lastResponse = dataWrapper

                        // Only an OK status adds orders; on that path products must be non-null
                        // because of the !!.
                        if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            orders.addAll(dataWrapper.products!!)
                            runOnUiThread {
                                // The placeholder reflects all orders loaded so far, so it shows
                                // only when nothing at all has been loaded.
                                txtNoOrdersPlaceholder.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
                                ordersAdapter.notifyDataSetChanged()
                            }
                        }
                    }

                    // Leaves lastRequestIndex and lastResponse unchanged, so the next scroll to
                    // the bottom asks for the same index again: after page 0 succeeds and page 5
                    // fails, a later scroll again requests 0 + 5 = 5.
                    override fun onError(error: APIError?) {
                        getOrdersLock = false
                        runOnUiThread {
                            loadingBar.visibility = View.INVISIBLE
                        }
                    }

                }
        )
    }


    override fun onClick(view: View?) {
        // Compares by reference against the back image view; other views do nothing.
        when (view) {
            imgBack -> {
                onBackPressed()
            }
        }
    }

    /**
     * Binds one row per order. The status decides which buttons show, and the buttons open
     * PaymentActivity or send a cancel request that updates the row in place.
     */
    class OrdersAdapter(
            val orders: ArrayList<GetMyOrdersResponse.Order>,
            val context: Context
    ) : RecyclerView.Adapter<OrdersAdapter.OrderView>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderView {
            val view = LayoutInflater.from(context).inflate(R.layout.order_item, parent, false)
            return OrderView(view)
        }

        override fun getItemCount(): Int {
            return orders.size
        }

        override fun onBindViewHolder(holder: OrderView, position: Int) {
            val idx = holder.adapterPosition
            // Indexes by the holder's adapter position, not by the position parameter.
            val order = orders[idx]

            // Every branch sets both button visibilities because holders are reused across orders.
            // Pending and failed show both buttons and differ only in the payment label; success
            // and cancelled hide them; any other status is shown as raw text with the buttons
            // hidden.
            if (order.orderStatus == OrderPaymentStatus.PAYMENT_PENDING.value) {
                holder.txtOrderStatus.text = OrderPaymentStatus.PAYMENT_PENDING.value
                holder.btnPayment.text = context.getString(R.string.order_complete_payment)
                holder.btnPayment.visibility = View.VISIBLE
                holder.btnCancel.visibility = View.VISIBLE
            }
            else if (order.orderStatus == OrderPaymentStatus.PAYMENT_SUCCESS.value) {
                holder.txtOrderStatus.text = OrderPaymentStatus.PAYMENT_SUCCESS.value
                holder.btnPayment.visibility = View.GONE
                holder.btnCancel.visibility = View.GONE
            }
            else if (order.orderStatus == OrderPaymentStatus.PAYMENT_FAILED.value) {
                holder.txtOrderStatus.text = OrderPaymentStatus.PAYMENT_FAILED.value
                holder.btnPayment.text = context.getString(R.string.order_retry_payment)
                holder.btnPayment.visibility = View.VISIBLE
                holder.btnCancel.visibility = View.VISIBLE
            }
            else if (order.orderStatus == OrderPaymentStatus.ORDER_CANCELLED.value) {
                holder.txtOrderStatus.text = OrderPaymentStatus.ORDER_CANCELLED.value
                holder.btnPayment.visibility = View.GONE
                holder.btnCancel.visibility = View.GONE
            }
            else {
                holder.txtOrderStatus.text = order.orderStatus
                holder.btnPayment.visibility = View.GONE
                holder.btnCancel.visibility = View.GONE
            }

            holder.txtOrderId.text = "Order #${order.orderId}"
            // A new nested adapter is made on each bind; with null products the adapter becomes
            // null, which drops the product rows left from the holder's previous order.
            holder.productsRecyclerView.adapter = order.products?.let { products ->
                OrderProductsAdapter(order, products, context)
            }
            holder.productsRecyclerView.adapter?.notifyDataSetChanged()

            holder.btnPayment.setOnClickListener {
                val activityIntent = Intent(context, PaymentActivity::class.java)
                activityIntent.putExtra("order_id", order.razorpayOrderId)
                // The amount is sent multiplied by 100, so an orderAmount of 250 is passed as
                // 25000.
                activityIntent.putExtra("order_amount", order.orderAmount * 100)
                activityIntent.putExtra("order_currency", order.currency)
                context.startActivity(activityIntent)
            }

            holder.btnCancel.setOnClickListener {
                val view = it
                // Blocks repeated taps while the cancel request is pending; both callbacks make
                // the button clickable again.
                view.isClickable = false
                ShoppingService.cancelOrder(
                        CancelOrderRequest(
                                order.orderId,
                                order.userId),
                        object: ResponseListener<BaseResponse> {
                            override fun onSuccess(dataWrapper: BaseResponse) {
                                // Changes the shared Order object itself, so the rebind below
                                // takes the cancelled branch and hides both buttons.
                                order.orderStatus = OrderPaymentStatus.ORDER_CANCELLED.value
                                // Runs the view and toast work on the main dispatcher, whichever
                                // thread the callback arrives on.
                                CoroutineScope(Dispatchers.Main).launch {
                                    view.isClickable = true
                                    Toast.makeText(context, "Ordered Cancelled successfully", Toast.LENGTH_SHORT)
                                            .show()
                                    // Rebinds the row at the position captured when this listener
                                    // was set.
                                    notifyItemChanged(position)
                                }
                            }

                            override fun onError(error: APIError?) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    view.isClickable = true
                                    Toast.makeText(context, "Error - ${error?.httpErrorMessage}", Toast.LENGTH_SHORT)
                                            .show()
                                }
                            }

                        }
                )
            }
        }

        /**
         * Finds the child views once per holder; any id missing from the layout throws when the
         * holder is created.
         */
        class OrderView(view: View) : RecyclerView.ViewHolder(view) {
            val txtOrderStatus = view.findViewById<TextView>(R.id.txtOrderStatus)!!
            val txtOrderId = view.findViewById<TextView>(R.id.txtOrderId)!!
            val btnPayment = view.findViewById<Button>(R.id.btnPayment)!!
            val btnCancel = view.findViewById<Button>(R.id.btnCancel)!!
            val productsRecyclerView = view.findViewById<RecyclerView>(R.id.recylerOrderProducts)!!
        }
    }

    /**
     * Lists the products of one order; the currency comes from the parent order because each
     * product line carries only its amount.
     */
    class OrderProductsAdapter(
            val order: GetMyOrdersResponse.Order,
            val products: ArrayList<GetMyOrdersResponse.OrderProduct>,
            val context: Context
    ) : RecyclerView.Adapter<OrderProductsAdapter.OrderProductView>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductView {
            val view = LayoutInflater.from(context).inflate(R.layout.order_product_item, parent, false)!!
            return OrderProductView(view)
        }

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onBindViewHolder(holder: OrderProductView, position: Int) {
            val orderedProduct = products[position]
            // Searches CartManager's whole product list by id on every bind; the order line
            // supplies only the id, quantity and amount.
            val actualProductDetail = CartManager.getInstance(context)
                    .allProducts
                    .find { product -> product.id == orderedProduct.productId }

            // With no matching product, image and name are cleared in this bind; quantity and
            // amount still are set.
            if (actualProductDetail != null) {
                Glide
                        .with(context)
                        .load(actualProductDetail.image)
                        .into(holder.imgProduct)

                holder.txtName.text = actualProductDetail.name
            } else {
                // Clearing Glide's request stops an earlier load into this reused holder from
                // later filling the image with another product's picture.
                Glide.with(context).clear(holder.imgProduct)
                holder.imgProduct.setImageDrawable(null)
                holder.txtName.text = ""
            }

            holder.txtProductQty.text = "Quantity : ${orderedProduct.qty}"
            // Example: currency "X" and amount 120 give the text "Amount : X 120".
            holder.txtPrice.text = "Amount : ${order.currency} ${orderedProduct.amount}"
        }

        class OrderProductView(view: View) : RecyclerView.ViewHolder(view) {
            val imgProduct = view.findViewById<ImageView>(R.id.imgOrderProduct)!!
            val txtName = view.findViewById<TextView>(R.id.txtOrderProductName)!!
            val txtPrice = view.findViewById<TextView>(R.id.txtOrderProductPrice)!!
            val txtProductQty = view.findViewById<TextView>(R.id.txtOrderProductQty)!!
        }
    }
}
