/*
 * Shows one product from the serializable "product" intent extra, with its text, price and an
 * optional redeem-coin discount line read from app preferences. An image pager and a thumbnail
 * strip both read product.imagesPath, and tapping a thumbnail moves the pager to the same index.
 * Cart state lives in CartManager. updateCartCount runs on resume and after each cart change made
 * here, and refreshes the badge, this product's quantity and the add button label. onClick then
 * reads that label to decide between adding one unit and opening CartActivity.
 */
package com.prinovan.shop

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.dialog.InformationDialogCustom
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.RedeemCoinResponse
import com.bumptech.glide.Glide

class ProductDetailsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var product: GetProductsResponse.Product
    private lateinit var cartManager: CartManager
    private lateinit var reddemCoins: String
    private lateinit var reddemCoinAmount: String
    private var reddemCoinResponse: RedeemCoinResponse.Datum? = null
    private lateinit var productAdapter: ProductsAdapter
    private var position = 0
    private lateinit var bm: ArrayList<Bitmap>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lay the content out behind a transparent status bar
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)

        bm = arrayListOf()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<View>(R.id.imgCart).setOnClickListener(this)
        findViewById<TextView>(R.id.txtUsage).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.viewAdd).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.viewShare).setOnClickListener(this)
        findViewById<TextView>(R.id.txtCartItemPlus).setOnClickListener(this)
        findViewById<TextView>(R.id.txtCartItemMinus).setOnClickListener(this)

        // This must be set in onCreate, because onResume calls updateCartCount right after and
        // reads cartManager.
        cartManager = CartManager.getInstance(this)

        // The launching intent must carry a Product under "product"; if the extra is missing, the
        // non-null cast throws.
        product = intent.getSerializableExtra("product") as GetProductsResponse.Product
        // Both values are kept as strings with a default of "0", and the !! asserts that the
        // preference call returns non-null.
        reddemCoins = PinkyPromiseApp.preferenceGetString("redeemCoins", "0")!!
        reddemCoinAmount =
            PinkyPromiseApp.preferenceGetString("redeemCoinsAmount", "0")!!
        position = intent.getIntExtra("position", 0)//to select position

        findViewById<TextView>(R.id.txtProductName).text = product.name
        findViewById<TextView>(R.id.txtShortDesc).text = product.shortDesc
        findViewById<TextView>(R.id.txtDesc).text = Html.fromHtml(product.desc)
        findViewById<TextView>(R.id.txt_usg_ins).text = Html.fromHtml(product.usage)
        findViewById<TextView>(R.id.txtPrice).text = "${product.currency} ${product.price}"
        // Only the exact string "0" hides the discount line, so a stored value such as "0.0" would
        // still show it.
        if (reddemCoins != "0") {
            findViewById<TextView>(R.id.txtOffPrice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtOffPrice).text =
                "You will get ${product.currency} $reddemCoinAmount off"
        } else {
            findViewById<TextView>(R.id.txtOffPrice).visibility = View.GONE
        }

        val adapter = ImageSliderAdapter(this, product.imagesPath)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        // The parameter position shadows the activity field, so the pager jumps to the tapped
        // thumbnail's index, not to the index from the intent.
        var itemClickListener: OnItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int?) {
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                viewPager.setCurrentItem(position!!)
            }
        }
        // The strip and the pager share one path list, so thumbnail 2 maps to pager page 2.
        productAdapter = ProductsAdapter(product.imagesPath, this, itemClickListener)
        findViewById<RecyclerView>(R.id.rv_tabLayout)?.setHasFixedSize(true);
        findViewById<RecyclerView>(R.id.rv_tabLayout)?.setAdapter(productAdapter)

        adapter.notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int?)
    }

    override fun onResume() {
        super.onResume()
        updateCartCount()
    }

    /**
     * The badge is hidden for any quantity of zero or below. The product's own row is then found
     * by id in the list of pairs, where second is the quantity.
     */
    private fun updateCartCount() {
        val quantity = cartManager.cartQuantity
        if (quantity <= 0) {
            findViewById<View>(R.id.imgCart).findViewById<TextView>(R.id.badge_textView).visibility =
                View.GONE
        } else {
            findViewById<View>(R.id.imgCart).findViewById<TextView>(R.id.badge_textView).visibility =
                View.VISIBLE
            findViewById<View>(R.id.imgCart).findViewById<TextView>(R.id.badge_textView).text =
                "$quantity"
        }
        val cartProductItem = cartManager.listCartItems.firstOrNull { it.first.id == product.id }
        if (cartProductItem == null) {
            findViewById<TextView>(R.id.txtCartItemQty).text = "0"
            // This label text is also state: onClick compares against add_to_cart to choose
            // between adding an item and opening the cart.
            findViewById<TextView>(R.id.add_cart).text = getString(R.string.add_to_cart)
        } else {
            findViewById<TextView>(R.id.txtCartItemQty).text = "${cartProductItem.second}"
            findViewById<TextView>(R.id.add_cart).text = getString(R.string.view_cart)
        }
    }

    /**
     * A nested class that is not inner, so it gets its context from the constructor and cannot
     * reach the activity directly.
     */
    class ImageSliderAdapter(
        var context: Context, private val imagePaths: List<String>,
    ) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val inflater = LayoutInflater.from(context)
            // It inflates without attaching, then adds the view by hand, so that destroyItem can
            // remove the same view later.
            val imageLayout: View =
                inflater.inflate(R.layout.image_slider_holder, container, false)

            val imagePath = imagePaths.get(position)

            var imageView = imageLayout.findViewById<ImageView>(R.id.imgView)
            Glide.with(context).load(imagePath).into(imageView)

            container.addView(imageLayout)

            // The page view itself is returned as the key object, so isViewFromObject only needs
            // an equality check.
            return imageLayout
        }

        override fun getCount(): Int {
            return imagePaths.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

    /**
     * An inner class, so onCreateViewHolder can call viewActivity() on the enclosing activity to
     * inflate rows.
     */
    inner class ProductsAdapter(
        private val imagePaths: List<String>,
        val context: Context,
        private val itemClickListener: OnItemClickListener
    ) : RecyclerView.Adapter<ProductsAdapter.ProductView>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductView {

            var v: View =
                LayoutInflater.from(this@ProductDetailsActivity.viewActivity())
                    .inflate(R.layout.raw_tab_indi_pro, parent, false)

            return ProductView(v)
        }

        override fun onBindViewHolder(holder: ProductView, position: Int) {
            // Glide loads with the constructor context, while row inflation uses viewActivity();
            // here both resolve to this activity.
            Glide.with(context).load(imagePaths[position]).into(holder.img)
            holder.img.setOnClickListener {
                // Passes the position from bind time, which stays correct only while imagePaths
                // is not reordered.
                itemClickListener.onItemClick(position)
            }
        }

        override fun getItemCount(): Int {
            return imagePaths.size
        }

        inner class ProductView(view: View) : RecyclerView.ViewHolder(view) {
            var v: View = view
            val img: ImageView = v.findViewById(R.id.imgOrderProduct)
        }
    }


    /**
     * It finds the clicked view by comparing it against fresh id lookups, one branch per
     * registered view; a tap on viewShare matches a branch with no body.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.imgBack)) {
            onBackPressed()
        } else if (v == findViewById<View>(R.id.imgCart)) {
            startActivity(Intent(this, CartActivity::class.java))
        } else if (v == findViewById<TextView>(R.id.txtUsage)) {
            InformationDialogCustom(
                this,
                "Usage Instructions",
                product.usage
            ).showNow(supportFragmentManager, "Usage Instructions")
        } else if (v == findViewById<RelativeLayout>(R.id.viewAdd)) {
            // If updateCartCount found this product in the cart, the label reads view_cart and the
            // tap opens CartActivity; otherwise it adds one unit.
            if (findViewById<TextView>(R.id.add_cart).text == getString(R.string.add_to_cart)) {
                cartManager.addItemToCart(product.id, 1)
                // The quantity and label are refreshed at once, so a second tap now opens the cart
                // instead of adding again.
                updateCartCount()
                Toast.makeText(this, "Added 1 quantity to the cart", Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(this, CartActivity::class.java))
            }
        } else if (v == findViewById<LinearLayout>(R.id.viewShare)) {
        } else if (v == findViewById<TextView>(R.id.txtCartItemPlus)) {
            cartManager.addItemToCart(product.id, 1)
            updateCartCount()
        } else if (v == findViewById<TextView>(R.id.txtCartItemMinus)) {
            // After a removal, updateCartCount shows 0 and the add_to_cart label once CartManager
            // no longer lists this product.
            cartManager.removeItemFromCart(product.id, 1)
            updateCartCount()
        }
    }

    /**
     * Returns the concrete activity, which ProductsAdapter uses as its inflation context.
     */
    override fun viewActivity(): ProductDetailsActivity {
        return this
    }

}
