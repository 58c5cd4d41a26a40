/*
 * Shows the shop's products as a scrolling list and lets the user put them in the cart or take
 * them out, with all cart state held by the shared CartManager instance. onCreateView builds the
 * list and the cart icon, and it registers an observer that redraws every row when the manager's
 * product list changes. Each row reads its count from the manager's cart entries and shows either
 * an add button or a plus/minus counter. Binding a row also rewrites the cart badge, so any rebind
 * keeps the badge total current. Tapping a row opens product details, and tapping the cart icon
 * opens the cart.
 */
package com.prinovan.mvvm.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseFragment
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.shop.CartActivity
import com.prinovan.shop.CartManager
import com.prinovan.shop.ProductDetailsActivity
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

class ShopFragment : BaseFragment(), View.OnClickListener {
    lateinit var rootView: View
    lateinit var adapter: ProductsAdapter
    private lateinit var products: ArrayList<GetProductsResponse.Product>
    private lateinit var cartManager: CartManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView =  inflater.inflate(R.layout.fragment_shop, container, false)
         cartManager = CartManager.getInstance(requireContext())
         // The adapter gets this same list object, so inside onBindViewHolder both list and
         // products point to it.
         products = cartManager.allProducts

        // onClick below handles this by comparing the clicked view with the cart icon view.
        rootView.findViewById<View>(R.id.imgCart)!!.setOnClickListener(this)
        adapter = ProductsAdapter(products,activity!!)
        rootView.findViewById<RecyclerView?>(R.id.rcyl_Products)?.setHasFixedSize(true)
        rootView.findViewById<RecyclerView>(R.id.rcyl_Products).adapter = adapter
        adapter.notifyDataSetChanged()
        // Every change to the cart manager's product list redraws all rows while this view is
        // started; the observer goes with the view.
        cartManager!!.mutableLiveDataAllProducts.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        // The root view has to hold focus, or the key listener below never receives the back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        // Back key goes to the home screen instead of popping the fragment
        rootView.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
            ) {
                val intent = Intent(requireContext(), HomeActivity::class.java)
                // If HomeActivity is already in the back stack, the activities above it are
                // finished and not stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
                intent.putExtra("from_chatBot", false)
                startActivity(intent)
                return@setOnKeyListener true
            }else{
                // Other keys, and the down half of back, are not consumed, so normal handling goes
                // on.
                return@setOnKeyListener false
            }
        }
        return rootView


    }

    /**
     * Counts may have changed in the cart or details screen, so the rows and the badge are both
     * refreshed on return.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        rootView.findViewById<View>(R.id.imgCart)!!.let {
            it.findViewById<TextView>(R.id.badge_textView)!!.text = cartManager!!.cartQuantity.toString()
        }
    }
    override fun onClick(v: View) {
        // The match is by object identity against the cart icon view, so other views given this
        // listener are ignored.
        if (v === rootView!!.findViewById<View>(R.id.imgCart)) {
            val intent = Intent(requireContext(), CartActivity::class.java)
            startActivity(intent)
        }
    }

    inner class ProductsAdapter(
        var list: ArrayList<GetProductsResponse.Product>,
        val context: Context
    ) : RecyclerView.Adapter<ProductsAdapter.ProductView>() {


        private var itemWidth = 0
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val activity = recyclerView.context as Activity
            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)
            // Takes 90% of the display width, rounded; for example, a 1080 px wide display gives
            // 972.
            itemWidth = (displaySize.x * .9f).roundToInt()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductView {
            val v: View
            v = LayoutInflater.from(viewActivity()).inflate(R.layout.item_product, parent,false)

            return ProductView(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ProductView, position: Int) {
            holder.title.text = list!![position].name
            // This reads from products rather than list, which is fine only while both hold the
            // same list object.
            holder.short_descProduct.text = products!![position].shortDesc
            holder.descProductPrise.text = products!![position].currency.toString()+ ' ' + products!![position].price.toString()

            Glide.with(context).load(list!![position].image).into(holder.img)

            holder.bg.setOnClickListener {
                val intent = Intent(activity, ProductDetailsActivity::class.java)
                // Both preference keys are reset to "0" before every product details screen is
                // opened.
                PinkyPromiseApp.preferencePutString("redeemCoins", "0")
                PinkyPromiseApp.preferencePutString("redeemCoinsAmount", "0")
                intent.putExtra("product", products!![position])
                startActivity(intent)
            }
            // Each cart entry pairs a product (first) with its count (second), and entries are
            // matched by product id.
            val cartItems = cartManager.listCartItems
            val cartItem = cartItems.firstOrNull { it.first.id == list[position].id  }
            // A product with no cart entry counts as 0.
            val index = cartItem?.second?:0
            holder.qty.text = index.toString()
            // A count of 0 shows the add button, and a count of 1 or more shows the counter in its
            // place.
            if (index<1){
                holder.rela_cart_size!!.visibility =View.GONE
                holder.viewAdd.visibility =View.VISIBLE
            }else{
                holder.rela_cart_size!!.visibility =View.VISIBLE
                holder.viewAdd.visibility =View.GONE
            }
            // The badge is rewritten on every bind, so any notify call that rebinds a row also
            // refreshes the total.
            rootView!!.findViewById<View>(R.id.imgCart)!!.let {
                it.findViewById<TextView>(R.id.badge_textView)!!.text = cartManager!!.cartQuantity.toString()
            }

            holder.viewAdd.setOnClickListener {
                cartManager.addItemToCart(id = products[position].id, quantity = 1)
                Toast.makeText(context,"Added 1 quantity to the cart",Toast.LENGTH_SHORT).show()
                // This rebinds every row, which swaps this row from the add button to the counter
                // and updates the badge.
                notifyDataSetChanged()
            }
         holder.plus.setOnClickListener {
                cartManager.addItemToCart(id = products[position].id, quantity = 1)
             // Rebinding just this row is enough, because its count is already at least 1 and it
             // stays in counter mode.
             notifyItemChanged(position)

            }
            holder.minus.setOnClickListener {
                cartManager.removeItemFromCart(id = products[position].id,quantity = 1)
                // Everything is rebound, so a row that drops to 0 goes back to the add button.
                notifyDataSetChanged()
            }


        }

        /**
         * Looks up the row's child views once, when the holder is created, so that binds can reuse
         * them.
         */
        inner class ProductView(var v: View) : RecyclerView.ViewHolder(v) {
            val img : ImageView
            val title : TextView
            val short_descProduct : TextView
            val descProductPrise : TextView
            val viewAdd : RelativeLayout
            val bg : View
            val rela_cart_size : LinearLayout
            val qty: TextView
            val plus: View
            val minus: View

            init{
                img  = v.findViewById(R.id.imageProduct)
                title  = v.findViewById(R.id.titleProduct)
                short_descProduct  = v.findViewById(R.id.short_descProduct)
                descProductPrise  = v.findViewById(R.id.descProductPrise)
                viewAdd  = v.findViewById(R.id.viewAdd)
                rela_cart_size  = v.findViewById(R.id.rela_cart_size)
                bg  = v.findViewById(R.id.bgProduct)
                qty = itemView.findViewById<TextView>(R.id.txtCartItemQty)
                plus = itemView.findViewById<View>(R.id.txtCartItemPlus)
                minus = itemView.findViewById<View>(R.id.txtCartItemMinus)
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): ShopFragment {
            val args = Bundle()
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
