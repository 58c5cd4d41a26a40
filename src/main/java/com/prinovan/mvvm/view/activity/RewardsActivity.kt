/*
 * Shows the user's rewards screen. onCreate starts an asynchronous Remote Config fetch and two
 * reward-service requests, one for the coin total and one for badges, and sets up a self-scrolling
 * product carousel. Results come back through callbacks that fill fields shared with the rest of
 * the class. The coin total in response is drawn by progressBarSetup as five 200-point bar
 * segments. share_msg, share_coin and faq_list feed the earn-coins text, the FAQ list and the
 * share button. The carousel's Handler is created in getRedeemProductList and cleared in
 * onDestroy.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getBadgesRequest
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.FAQModel
import com.prinovan.mvvm.models.TestModel
import com.prinovan.mvvm.models.response.BadgesResponse
import com.prinovan.mvvm.models.response.GetProductsResponse
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.view.adapter.BadgesAdapter
import com.prinovan.mvvm.view.adapter.FrequentlyAskAdapter
import com.prinovan.mvvm.view.adapter.HowEarnAdapter
import com.prinovan.shop.CartManager
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_rewards.*
import kotlin.math.roundToInt

/**
 * The activity is its own click listener, so a single onClick handles the back, copy and share
 * views by comparing the clicked view against each one.
 */
class RewardsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only when the coin request returns an OK status, and read afterwards by
     * progressBarSetup.
     */
    private var response: GetTotalCoinsResponse? = null
    /**
     * The carousel runnable in getRedeemProductList also reads itemCount from this adapter to
     * decide where to scroll next.
     */
    lateinit var adapter: ProductsAdapter
    private var cartManager: CartManager? = null
    /**
     * Holds three locally built badge entries; in the badges callback they are paired with the
     * server's badges to build BadgesAdapter.
     */
    private lateinit var badgesList: ArrayList<TestModel>
    /**
     * Filled with three entries in the Remote Config completion callback, on both the success and
     * the failure path.
     */
    private lateinit var how_earnList: ArrayList<TestModel>
    private lateinit var how_earn_Adapter: HowEarnAdapter
    private lateinit var frequentlyAskAdapter: FrequentlyAskAdapter
    private lateinit var badgesAdapter: BadgesAdapter
    private lateinit var products : ArrayList<GetProductsResponse.Product>
    private var response_badges: BadgesResponse? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Remote Config keys; values fall back to R.xml.remote_config_defaults until a fetch
     * activates.
     */
    private val REFER_AMOUNT = "refer_amount"
    private val SHARE_MSG = "share_message"
    private val FAQ = "faq_list"
    /**
     * Read from preferences with an empty default, then shown, copied to the clipboard and passed
     * to the share intent.
     */
    private var refferal_code : String? = null
    /**
     * These three stay null until a Remote Config fetch succeeds.
     */
    private var share_coin : String? = null
    private var share_msg: String? = null
    private var faq_list: String? = null
    /**
     * lateinit, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards)
        // The completion listener is delivered on the main thread, so it cannot run until onCreate
        // returns. By then how_earnList has been created further down. Moving that initialisation
        // out of onCreate would make the callback hit an uninitialised property.
        setRemoteConfigue()

        /*click events*/
        img_back.setOnClickListener(this)
        img_copy_refferalCode.setOnClickListener(this)
        tv_share.setOnClickListener(this)

        /*refferal code*/
        refferal_code = PinkyPromiseApp.preferenceGetString("REFFERAL_CODE", "")
        // With the empty default, the code view is simply blank.
        tv_refferal_code.text = refferal_code

        /*get all coins*/
        getAllCoins()
        getRedeemProductList()

        // Each listener returns true and so consumes every touch event. The user cannot drag the
        // bars; they only show progress set in code.
        seek_bar_first.setOnTouchListener { _, _ -> true }
        seek_bar_second.setOnTouchListener { _, _ -> true }
        seek_bar_third.setOnTouchListener { _, _ -> true }
        seek_bar_fourth.setOnTouchListener { _, _ -> true }
        seek_bar_five.setOnTouchListener { _, _ -> true }

        /*show Username*/
        val data_login = PinkyPromiseApp.getLoggedInUser()
        // Only the first word of the trimmed name is greeted. For example, "Sam Lee" becomes
        // "Sam". With no logged-in user the greeting reads "Hi !".
        var username_txt = data_login?.userdata?.username ?: ""
        username_txt = username_txt.trim()
        if (username_txt.indexOf(' ') != -1) {
            val idx = username_txt.indexOf(' ')
            username_txt = username_txt.substring(0, idx)
        }
        txtTitle.setText("Hi $username_txt!")

        /*Badges List*/
        badgesList = ArrayList()
        how_earnList = ArrayList()
        // Badge icons are passed as android.resource URIs built from the package name and the
        // drawable id. The last argument is a fixed label for each badge.
        badgesList.add(TestModel(getString(R.string.hachiko_badges), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_hachico_grey), getString(R.string.badges_text_one), "Hachiko memorial"))
        badgesList.add(TestModel(getString(R.string.florence_nightingale_badge), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_florence_grey), getString(R.string.badges_text_two), "Florence Nightingale"))
        badgesList.add(TestModel(getString(R.string.kylie_jenner_badge), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_kyli_jenner_grey), getString(R.string.badges_text_three), "Kylie Jenner"))
        // Runs after badgesList is filled, because the success callback builds BadgesAdapter from
        // it.
        getBadgesList()
    }

    override fun viewActivity(): Activity {
        return this
    }

    private fun setRemoteConfigue() {
        // A minimum fetch interval of 3600 seconds means fetchAndActivate calls made within an
        // hour reuse the cached values rather than reaching the server.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchRemoteTitle()
    }

    private fun fetchRemoteTitle() {
        // Passing the activity scopes the listener to its lifecycle, so the listener is removed
        // when the activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    task.result
                    tv_reffer_coin.text = "" + remoteConfig.getString(REFER_AMOUNT)
                    share_coin = remoteConfig.getString(REFER_AMOUNT)
                    share_msg = remoteConfig.getString(SHARE_MSG)
                    faq_list = remoteConfig.getString(FAQ)
                    val gson = GsonBuilder().create()
                    val listType = object : TypeToken<List<FAQModel>>() {}.type
                    // The TypeToken keeps the List<FAQModel> element type, which Gson needs to
                    // build FAQModel objects rather than generic maps.
                    val faq: List<FAQModel> = gson.fromJson(faq_list, listType)
                    how_earnList.add(TestModel(getString(R.string.open_app), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_one), ""))
                    how_earnList.add(TestModel(getString(R.string.chatroom), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_two), ""))
                        // The refer-a-friend text is formatted with the configured refer amount.
                        how_earnList.add(TestModel(getString(R.string.refer_friend), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_three, share_coin), ""))
                    how_earn_Adapter = HowEarnAdapter(how_earnList)
                    rv_how_to_earn_coin?.adapter = how_earn_Adapter
                    frequentlyAskAdapter = FrequentlyAskAdapter(faq)
                    rv_frequently_asked_que?.adapter = frequentlyAskAdapter

                } else {
                    // On a failed fetch, the refer text uses a fixed amount and the FAQ list gets
                    // no adapter.
                    how_earnList.add(TestModel(getString(R.string.open_app), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_one), ""))
                    how_earnList.add(TestModel(getString(R.string.chatroom), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_two), ""))
                    how_earnList.add(TestModel(getString(R.string.refer_friend), Uri.parse("android.resource://" + packageName + "/" + R.drawable.ic_badges_three), getString(R.string.earn_coin_txt_three, "50"), ""))
                    how_earn_Adapter = HowEarnAdapter(how_earnList)
                    rv_how_to_earn_coin?.adapter = how_earn_Adapter
                }
            }
    }

    private fun getRedeemProductList() {
        cartManager = CartManager.getInstance(this)
        // The list is handed to the adapter by reference, so later changes to this same list show
        // up in itemCount.
        products = cartManager!!.allProducts!!
        val horizontalLayoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_productList.layoutManager = horizontalLayoutManager
        adapter = ProductsAdapter(products, this)
        rv_productList.setHasFixedSize(true)
        rv_productList.adapter = adapter
        // Created on the main thread in onCreate, so it posts to the main looper and the runnable
        // may touch views.
        handler = Handler()

        // Scrolls back and forth through the carousel, moving one step every 5 seconds. With 3
        // items, count goes 1, 2, 1, 0, 1: reaching the last index sets flag false, and reaching 0
        // sets it true again.
        val update = object : Runnable {
            var count = 0
            var flag = true
            override fun run() {
                // The chain reposts itself only while count is below itemCount and there are at
                // least two items, so an empty or single-item list never scrolls and the loop
                // stops if the list shrinks below the current position.
                if (count < adapter.itemCount && adapter.itemCount > 1) {
                    if (count == adapter.itemCount - 1) {
                        flag = false
                    } else if (count == 0) {
                        flag = true
                    }
                    count = if (flag) {
                        ++count
                    } else {
                        --count
                    }
                    rv_productList.smoothScrollToPosition(count)
                    handler.postDelayed(this, 5000)
                }
            }
        }
        // The first scroll happens 5 seconds after the screen opens.
        handler.postDelayed(update, 5000)
    }

    override fun onDestroy() {
        // Removes the pending runnable so the carousel stops reposting itself after the activity
        // is destroyed.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * When offline, only a toast is shown and no request is sent. When online, a progress
     * indicator is shown and the request carries the logged-in user's id. A non-OK status shows
     * the server message; an OK status stores response and draws the bars.
     */
    private fun getAllCoins(){
            if (ConnectivityReceiver.isNetworkConnected(this)) {
                showProgress()
                val data = PinkyPromiseApp.getLoggedInUser()
                val request = getTotalCoins(data?.userdata?.id!!, "")
                RewardService.getAllTotalCoins(request, object : ResponseListener<GetTotalCoinsResponse?> {
                    override fun onSuccess(dataWrapper: GetTotalCoinsResponse?) {
                        hideProgress()
                        if (dataWrapper!!.status!= Constants.APIResponseCode.RESPONSE_OK) {
                            showToast(dataWrapper.message!!)
                        } else {
                            response = dataWrapper
                           // Switches to the UI thread before the views are touched, whatever
                           // thread delivered the callback.
                           runOnUiThread {
                                progressBarSetup()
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
     * Splits the total into five 200-point segments. Every segment below the current one is filled
     * to 200, the current one shows the remainder, and the level text shows the distance to the
     * next multiple of 200. For example, 350 gives a full first bar, 150 on the second bar, and
     * "50" to go.
     */
    private fun progressBarSetup() {
        val total_coins = response?.totalCoins
        txtPoints.text = "$total_coins Points"
        txtPointCount.text = total_coins.toString()
        if (total_coins == null) return

        // This band includes zero. For example, 120 sets the first bar to 120 and the level text
        // to 80.
        if(total_coins <= 200){
            val away_from_next_level = (200-total_coins).toString()
            seek_bar_first.max = 200
            seek_bar_first.progress = total_coins
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"));
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
        } else if (total_coins > 200 && total_coins <= 400){
            seek_bar_first.max = 200
            seek_bar_first.progress = 200
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"));

            seek_bar_second.max = 200
            seek_bar_second.progress = total_coins-200
            seek_bar_second.progressDrawable = getDrawable(R.drawable.seekbar_background_second)
            thumb_second.setColorFilter(Color.parseColor("#F58A1F"))
            val away_from_next_level = (400-total_coins).toString()
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
        } else if (total_coins > 400 && total_coins <= 600){
            seek_bar_first.max = 200
            seek_bar_first.progress = 200
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"));

            seek_bar_second.max = 200
            seek_bar_second.progress = 200
            seek_bar_second.progressDrawable = getDrawable(R.drawable.seekbar_background_second)
            thumb_second.setColorFilter(Color.parseColor("#F58A1F"))

            seek_bar_third.max = 200
            seek_bar_third.progress = total_coins-400
            seek_bar_third.progressDrawable = getDrawable(R.drawable.seekbar_background_three)
            thumb_third.setColorFilter(Color.parseColor("#FFC708"))
            val away_from_next_level = (600-total_coins).toString()
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
        } else if (total_coins > 600 && total_coins <= 800){
            seek_bar_first.max = 200
            seek_bar_first.progress = 200
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"))

            seek_bar_second.max = 200
            seek_bar_second.progress = 200
            seek_bar_second.progressDrawable = getDrawable(R.drawable.seekbar_background_second)
            thumb_second.setColorFilter(Color.parseColor("#F58A1F"))

            seek_bar_third.max = 200
            seek_bar_third.progress = 200
            seek_bar_third.progressDrawable = getDrawable(R.drawable.seekbar_background_three)
            thumb_third.setColorFilter(Color.parseColor("#FFC708"))

            seek_bar_fourth.max = 200
            seek_bar_fourth.progress = total_coins-600
            seek_bar_fourth.progressDrawable = getDrawable(R.drawable.seekbar_background_fourth)
            thumb_fourth.setColorFilter(Color.parseColor("#FCEE3B"))
            val away_from_next_level = (800-total_coins).toString()
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
        } else if(total_coins > 800 && total_coins < 1000){
            seek_bar_first.max = 200
            seek_bar_first.progress = 200
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"))

            seek_bar_second.max = 200
            seek_bar_second.progress = 200
            seek_bar_second.progressDrawable = getDrawable(R.drawable.seekbar_background_second)
            thumb_second.setColorFilter(Color.parseColor("#F58A1F"))

            seek_bar_third.max = 200
            seek_bar_third.progress = 200
            seek_bar_third.progressDrawable = getDrawable(R.drawable.seekbar_background_three)
            thumb_third.setColorFilter(Color.parseColor("#FFC708"))

            seek_bar_fourth.max = 200
            seek_bar_fourth.progress = 200
            seek_bar_fourth.progressDrawable = getDrawable(R.drawable.seekbar_background_fourth)
            thumb_fourth.setColorFilter(Color.parseColor("#FCEE3B"))

            seek_bar_five.max = 200
            seek_bar_five.progress = total_coins-800
            seek_bar_five.progressDrawable = getDrawable(R.drawable.seekbar_background_five)
            val away_from_next_level = (1000-total_coins).toString()
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
            thumb_five.setColorFilter(Color.parseColor("#FF8E8C"))
        }else if(total_coins == 1000){
            seek_bar_first.max = 200
            seek_bar_first.progress = 200
            seek_bar_first.progressDrawable = getDrawable(R.drawable.seekbar_background_first)
            thumb_first.setColorFilter(Color.parseColor("#9AC2C9"))

            seek_bar_second.max = 200
            seek_bar_second.progress = 200
            seek_bar_second.progressDrawable = getDrawable(R.drawable.seekbar_background_second)
            thumb_second.setColorFilter(Color.parseColor("#F58A1F"))

            seek_bar_third.max = 200
            seek_bar_third.progress = 200
            seek_bar_third.progressDrawable = getDrawable(R.drawable.seekbar_background_three)
            thumb_third.setColorFilter(Color.parseColor("#FFC708"))

            seek_bar_fourth.max = 200
            seek_bar_fourth.progress = 200
            seek_bar_fourth.progressDrawable = getDrawable(R.drawable.seekbar_background_fourth)
            thumb_fourth.setColorFilter(Color.parseColor("#FCEE3B"))

            seek_bar_five.max = 200
            seek_bar_five.progress = total_coins-800
            seek_bar_five.progressDrawable = getDrawable(R.drawable.seekbar_background_five)
            val away_from_next_level = (1000-total_coins).toString()
            tv_away_from_next_level.text = getString(R.string.level_text,away_from_next_level)
            thumb_five.setColorFilter(Color.parseColor("#FF8E8C"))
            thumb_six.setColorFilter(Color.parseColor("#FF8E8C"))

        }
    }

    /**
     * Follows the same flow as getAllCoins. On an OK status, the locally built badgesList and the
     * server's badges are combined in one adapter.
     */
    private fun getBadgesList(){
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            showProgress()
            val data = PinkyPromiseApp.getLoggedInUser()
            val request = getBadgesRequest(data?.userdata?.id!!)
            RewardService.getBadges(request, object : ResponseListener<BadgesResponse?> {
                override fun onSuccess(dataWrapper: BadgesResponse?) {
                    hideProgress()
                    if (dataWrapper!!.status!= Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(dataWrapper.message!!)
                    } else {
                        response_badges = dataWrapper
                        // The adapter is built inside the callback, but it is attached to the
                        // RecyclerView only on the UI thread.
                        badgesAdapter = BadgesAdapter(badgesList,dataWrapper.badges!!,this@RewardsActivity)
                        runOnUiThread {
                        rv_badges?.adapter = badgesAdapter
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

    override fun onClick(view: View?){
        if(view == img_back){
            onBackPressed()
            // Set right after onBackPressed so this activity's exit uses the slide animations.
            overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
        }else if (view == img_copy_refferalCode){
                // Copies only when a code was read. An empty code is still copied.
                refferal_code?.let { setClipboard(this, it) }
        }else if (view == tv_share){
            // Falls back to the current config value when share_msg has not been set.
            Utility.startShareIntent(this,refferal_code,share_msg ?: remoteConfig.getString(SHARE_MSG))
        }
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "Copied Text", then confirms
     * with a toast.
     */
    private fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * An inner class, so it can call the activity's viewActivity and startActivity directly.
     */
    inner class ProductsAdapter(var list: ArrayList<GetProductsResponse.Product>, val context: Context) :RecyclerView.Adapter<ProductsAdapter.ProductView>()
    {

        private var itemWidth = 0
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val size = Point()
            (recyclerView.context as Activity).windowManager.defaultDisplay.getSize(size)
            itemWidth = (size.x * 0.9f).roundToInt()
        }
        /**
         * method to inflate a product row inside the recycler view
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductView {
            // Inflates with the outer activity as context and attachToRoot false, leaving the
            // RecyclerView to attach the row.
            val v = LayoutInflater.from(viewActivity()).inflate(R.layout.raw_redeem_productlist, parent, false)
            return ProductView(v)
        }

        /**
         * Method to bind data
         */
        override fun onBindViewHolder(holder: ProductView, position: Int) {
            // Glide loads the product image URL into the row. The redeem button opens HomeActivity
            // with from_Redeem_now set to true, and it does so the same way for every position.
            Glide.with(context).load(list[position].image).into(holder.img)
           holder.rela_reddem_now.setOnClickListener { view ->
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtra("from_Redeem_now", true)
                startActivity(intent)
           }
        }
        /**
         * The carousel runnable reads this value to bound its scroll position.
         */
        override fun getItemCount(): Int {
            return list.size
        }
        /**
         * Looks up the image and the redeem button once per holder, so binding a row only reuses
         * these references.
         */
        inner class ProductView(var v: View) : RecyclerView.ViewHolder(v) {
            val img: ImageView = v.findViewById(R.id.imageProduct)
            val rela_reddem_now: RelativeLayout = v.findViewById(R.id.rela_reddem_now)
        }
    }
}
