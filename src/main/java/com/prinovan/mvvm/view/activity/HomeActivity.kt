package com.prinovan.mvvm.view.activity

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.prinovan.GetChatRoomsUnreadMsgCount
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.dialog.ChatRoomPreferenceDialog
import com.prinovan.dialog.ShareAppDialog
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getBadgesRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BadgesResponse
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetReferralCodeResponse
import com.prinovan.mvvm.models.response.UnreadMsgCount
import com.prinovan.mvvm.view.fragment.ChatRoomsFragment
import com.prinovan.mvvm.view.fragment.LandingFragment
import com.prinovan.mvvm.view.fragment.ProfileFragment
import com.prinovan.mvvm.view.fragment.ShopFragment
import com.prinovan.mvvm.view.fragment.TrackFragment
import com.prinovan.notification.FCMService
import com.prinovan.updateBadgesRequest
import com.prinovan.updateBadgesRequest.BadgesRequest
import com.prinovan.updateRefereeCoinRequest
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.prinovan.webservice.UserService
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

class HomeActivity : BaseActivity(), ChatRoomPreferenceDialog.ChatRoomClickListener,Animator.AnimatorListener {
    private val TAG = javaClass.simpleName
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private var unread_Msg_Count = 0
    private lateinit var unreadCountView:TextView
    private var response_badges: BadgesResponse?=null
    private val coinIntentFilter = IntentFilter()
    private var from_chatBot = false
    private var from_Redeem_now = false
    private var from_Profile=false
    private lateinit var navController: NavController
    private var preferenceDialog: ChatRoomPreferenceDialog?=null
    private lateinit var appBarConfiguration: AppBarConfiguration
    var appUpdateManager: AppUpdateManager? = null
    /**
     * The same code starts the update flow and identifies its result in onActivityResult.
     */
    var MY_REQUEST_CODE = 1
    private lateinit var mInterstitialAd: InterstitialAd
    private val INTERSTITIAL_FLAG="google_interstitial"
    private var isInterstitialShow=true
    lateinit var coinBadgesReceiver: BroadcastReceiver

    /**
     * The order must match the adapter's pages: index 0 is the chatbot page and index 4 the
     * accounts page.
     */
    private val tabIcons = intArrayOf(
        R.drawable.ic_noun_profile,
        R.drawable.ic_chat,
        R.drawable.ic_track,
        R.drawable.ic_cart,
        R.drawable.ic_profile
    )

    /**
     * Fragments and titles live in parallel lists; addFragment keeps them the same length, so
     * getPageTitle(position) matches getItem(position). A null manager throws at construction.
     */
    class ViewPagerAdapter(supportFragmentManager: FragmentManager?) :
        FragmentPagerAdapter(supportFragmentManager!!) {
        private val mList = ArrayList<Fragment>()
        private val mTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mList[position]
        }

        override fun getCount(): Int {
            return mList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            mList.add(fragment)
            mTitleList.add(title)
        }
    }
    override fun viewActivity(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        checkUpdate()
        setRemoteConfigue()
        from_chatBot = intent.getBooleanExtra("from_chatBot", false)
        from_Redeem_now = intent.getBooleanExtra("from_Redeem_now", false)
        from_Profile= intent.getBooleanExtra("from_profile", false)
        Utility.addActivities(TAG,this)
        FCMService.fetchToken()
        // The order of addFragment calls fixes the page indices 0 to 4. Those indices are used by
        // tabIcons, setupTabIcons, the launch flags (3 and 4) and the notification click (1).
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(
            LandingFragment.newInstance(from_chatBot),
            getString(R.string.chatbot)
        )
        adapter.addFragment(
            ChatRoomsFragment.newInstance(),
            getString(R.string.chat)
        )
        adapter.addFragment(
            TrackFragment.newInstance(),
            getString(R.string.track)
        )
        adapter.addFragment(
            ShopFragment.newInstance(),
            getString(R.string.shop)
        )
        adapter.addFragment(
            ProfileFragment.newInstance(),
            getString(R.string.accounts)
        )
        loadInterstitialAd()
        viewPager.adapter = adapter
        // This creates the tabs from the adapter's pages and titles. It must follow setting the
        // adapter and come before setupTabIcons, which expects tabs 0 to 4 to exist.
        pagerTabStrip.setupWithViewPager(viewPager)
        // With 5 pages, a limit of 3 keeps up to 3 neighbours on each side. From tab 0, pages 1 to
        // 3 stay alive while page 4 may be torn down. From tab 2, all five stay alive.
        viewPager.offscreenPageLimit=3
        pagerTabStrip.selectTab(pagerTabStrip.getTabAt(0))
        pagerTabStrip.setTabTextColors(getColor(R.color.white),getColor(R.color.white))
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        setupTabIcons()
        getRefferal()
        getNewBadgesList()
        PinkyPromiseApp.OnAppOpenAPI()
        // This is registered in onResume and unregistered in onPause, so coin popups appear only
        // while this screen is in the foreground. A missing coinsEarned extra shows 0.
        coinBadgesReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
               when(intent.action){
                   "com.prinovan.SHOW_COIN_BADGES_DIALOG"->{
                       val coinEarned = intent.getIntExtra("coinsEarned", 0)
                       runOnUiThread{
                           showPopupCoin(coinEarned)
                       }
                   }
                   "com.prinovan.SHOW_SHARE_APP_DIALOG"-> ShareAppDialog(this@HomeActivity).show(supportFragmentManager, "ShareApp")
               }
            }
        }
        // This filter must list every action the receiver's when branch handles, or that branch
        // never runs.
        coinIntentFilter.addAction("com.prinovan.SHOW_COIN_BADGES_DIALOG")
        coinIntentFilter.addAction("com.prinovan.SHOW_SHARE_APP_DIALOG")
        // A stored 0 means the value has never been set. The time is written immediately, so the
        // delayed share-app broadcast is scheduled only on the first creation with no stored login
        // time.
        if (PinkyPromiseApp.preferenceGetLong("LAST_LOGIN_TIME",0)==0L){
            PinkyPromiseApp.preferencePutLong("LAST_LOGIN_TIME",System.currentTimeMillis())
            // This scope is not tied to the activity. The broadcast is sent 45 s (45000 ms) later
            // whether or not this screen still exists. Only a receiver registered at that moment
            // gets it.
            CoroutineScope(Dispatchers.IO).launch {
                delay(ShareAppDialog.DEFAULT_SHOW_DIALOG_SUSPEND_DURATION)
                val intent1 = Intent("com.prinovan.SHOW_SHARE_APP_DIALOG")
                val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
                localBroadcastManager.sendBroadcast(intent1)
            }
        }
        // This runs after setupTabIcons, so a notification payload's tab 1 overrides any tab 3 or
        // 4 chosen from the launch flags.
        manageNotificationClickData(intent.extras)
    }
    private fun setRemoteConfigue() {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Values are fetched from the server at most once per 3600 s (one hour); in between,
        // cached or default values apply.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchRemoteTitle()
    }
    private fun fetchRemoteTitle() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val updated = task.result as Boolean
                    val interstitialShow = remoteConfig.getBoolean(INTERSTITIAL_FLAG)

                        // If the fetch fails, isInterstitialShow keeps its initial true.
                        isInterstitialShow=interstitialShow
                }
            }
    }
    private fun getRefferal() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            UserService.getReferralCode(object : ResponseListener<GetReferralCodeResponse> {
                override fun onSuccess(dataWrapper: GetReferralCodeResponse) {
                    // Any status other than 200, including a missing one, shows the server
                    // message. The referral code is stored only on 200.
                    if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(
                            dataWrapper.message!!
                        )
                    } else {
                        val refferal_code=dataWrapper.referralCode.toString()
                        PinkyPromiseApp.preferencePutString("REFFERAL_CODE",refferal_code)
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(
                        error?.httpErrorMessage!!
                    )
                }
            })
        } else {
            showToast(
                getString(R.string.no_internet_message)
            )
        }

    }
    private fun getNewBadgesList() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            // A logged-in user with an id is required here; a null user or id throws.
            val getBadgesRequest = getBadgesRequest(
                PinkyPromiseApp.loggedInUser?.userdata?.id!!
            )
            RewardService.getBadgesNew(getBadgesRequest, object : ResponseListener<BadgesResponse> {
                override fun onSuccess(dataWrapper: BadgesResponse) {
                    val badgerequest = ArrayList<BadgesRequest>()
                    if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(
                            dataWrapper.message!!
                        )
                    } else {

                       response_badges=dataWrapper
                        dataWrapper.data?.let { resposedata ->
                            if (resposedata.size > 0) {
                                val size = resposedata.size
                                for (data in 0..size - 1) {

                                    // Each index posts its own block to the main thread, and the
                                    // blocks run in posting order. So when the block for the last
                                    // index runs, badgerequest already holds one entry per badge.
                                    // With 3 badges, entries 0, 1 and 2 are added and the block
                                    // for index 2 sends all three. One popup dialog is opened per
                                    // badge.
                                    runOnUiThread{
                                        resposedata.get(data).badge?.let { showPopup(it) }

                                        badgerequest.add(
                                            BadgesRequest(
                                               resposedata.get(data).badges_id!!,
                                                resposedata.get(data).badge!!,
                                                true
                                            )
                                        )
                                        // The last badge sends the collected list to the server
                                        if (data == resposedata.size - 1) {
                                            updateBadgesList(badgerequest)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(
                        error?.httpErrorMessage!!
                    )
                }
            })
        } else {
            showToast(
                getString(R.string.no_internet_message)
            )
        }
    }
    /**
     * Each collected badge is sent to the server flagged true, in a single request.
     */
    private fun updateBadgesList(updateBadges: ArrayList<updateBadgesRequest.BadgesRequest>) {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val updateBadgesNewlist = updateBadgesRequest(
                PinkyPromiseApp.loggedInUser?.userdata?.id!!, updateBadges
            )
            RewardService.updateNewBadges(updateBadgesNewlist, object : ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(
                            dataWrapper.message!!
                        )
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(
                        error?.httpErrorMessage!!
                    )
                }
            })
        } else {
            showToast(
                getString(R.string.no_internet_message)
            )
        }
    }
    /**
     * This is called only when a coin popup with 10 or more coins is closed.
     */
    private fun updateRefereeCoin() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val updaterefreeCoin = updateRefereeCoinRequest(
                PinkyPromiseApp.loggedInUser?.userdata?.id!!
            )
            RewardService.getRefereeCoinUpdate(updaterefreeCoin, object : ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(
                            dataWrapper.message!!
                        )
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(
                        error?.httpErrorMessage!!
                    )
                }
            })
        } else {
            showToast(
                getString(R.string.no_internet_message)
            )
        }
    }
    /**
     * This creates a new ad object each time. It is called in onCreate and after each shown ad
     * closes, so the next back press has its own ad.
     */
    private fun loadInterstitialAd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.admob_fullscreen_adding_pack_unit_id)
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }
    /**
     * This reuses the coin layout. Only the three badge names matched below fill in the texts and
     * image; any other name shows the layout's own content. Closing the popup plays the badge
     * animation, which onAnimationEnd hides.
     */
    private fun showPopup(badge: String) {
        val popupwindow_obj = LayoutInflater.from(this)
            .inflate(R.layout.dialog_inapp_popup_coin, null)
        val popupwindow_obj1 = Dialog(this)
        popupwindow_obj1.setContentView(popupwindow_obj)
        popupwindow_obj1.setCancelable(true)
        // The back key closes the dialog, but a touch outside does not.
        popupwindow_obj1.setCanceledOnTouchOutside(false)
        val wmlp = WindowManager.LayoutParams()
        // The window's current attributes are copied first, so only the width, height and gravity
        // change.
        wmlp.copyFrom(popupwindow_obj1.getWindow()!!.getAttributes())
        // The width of 900 is in raw pixels, not dp, so its visual size varies with screen
        // density.
        wmlp.width = 900
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.CENTER
        popupwindow_obj1.getWindow()?.setAttributes(wmlp)
        // A colour of 0 is fully transparent, so only the inflated layout's own background shows.
        popupwindow_obj1.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        popupwindow_obj1.show()
        val tv_won_text =  popupwindow_obj.findViewById(R.id.tv_won_text) as TextView
        val tv_Coin_Txt =  popupwindow_obj.findViewById(R.id.tv_coin_txt) as TextView
        val tv_coin_msg =  popupwindow_obj.findViewById(R.id.tv_coin_msg) as TextView
        val img_close = popupwindow_obj.findViewById(R.id.img_close) as ImageView
        val img_coin = popupwindow_obj.findViewById(R.id.img_coin_or_badges) as ImageView
            if (badge.equals("Hachiko memorial")){
                tv_won_text.text=getString(R.string.coin_badges_text)
                tv_Coin_Txt.text= "$badge!"
                tv_coin_msg.text=getString(R.string.coin_badges_msg)
                Glide.with(this).load(R.drawable.ic_badges_hachico)
                    .into(img_coin)
            }
        else if (badge.equals("Kylie Jenner")){
                tv_won_text.text=getString(R.string.coin_badges_text)
                tv_Coin_Txt.text= "$badge!"
                tv_coin_msg.text=getString(R.string.coin_badges_msg)
                Glide.with(this).load(R.drawable.ic_badges_kyliejenner)
                    .into(img_coin)
            }
        else if (badge.equals("Florence Nightingale")){
                tv_won_text.text=getString(R.string.coin_badges_text)
                tv_Coin_Txt.text= "$badge!"
                tv_coin_msg.text=getString(R.string.coin_badges_msg_chatroom)
                Glide.with(this).load(R.drawable.ic_badges_florence)
                    .into(img_coin)
            }


        img_close.setOnClickListener {
            popupwindow_obj1.dismiss()
            val lottie_animation = findViewById<LottieAnimationView>(R.id.lottie_badges_animation)
            lottie_animation.visibility=View.VISIBLE
            lottie_animation.setAnimation(R.raw.win_badges)
            lottie_animation.playAnimation()
            lottie_animation.addAnimatorListener(this)
        }
    }
    /**
     * The 10-coin threshold chooses both the message and whether closing the popup reports referee
     * coins. For example, 10 coins gives the keep-referring text plus updateRefereeCoin, while 9
     * coins gives the return text and no update.
     */
    private fun showPopupCoin(coin: Int) {
        val popupwindow_obj = LayoutInflater.from(this)
            .inflate(R.layout.dialog_inapp_popup_coin, null)
        val popupwindow_obj1 = Dialog(this)
        popupwindow_obj1.setContentView(popupwindow_obj)
        popupwindow_obj1.setCancelable(true)
        popupwindow_obj1.setCanceledOnTouchOutside(false)
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(popupwindow_obj1.getWindow()!!.getAttributes())
        wmlp.width = 900
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.CENTER
        popupwindow_obj1.getWindow()?.setAttributes(wmlp)
        popupwindow_obj1.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        popupwindow_obj1.show()
        var mp: MediaPlayer = MediaPlayer.create(this, R.raw.chime_bell_ding)
        mp.setOnCompletionListener { it.release() }
        mp.start()
        val tv_Coin_Txt =  popupwindow_obj.findViewById(R.id.tv_coin_txt) as TextView
        val tv_coin_msg =  popupwindow_obj.findViewById(R.id.tv_coin_msg) as TextView
        val img_close = popupwindow_obj.findViewById(R.id.img_close) as ImageView
        val img_coin = popupwindow_obj.findViewById(R.id.img_coin_or_badges) as ImageView
            tv_Coin_Txt.text=getString(R.string.coin_popup_text,coin.toString())
            if (coin >=10){
                tv_coin_msg.text=getString(R.string.coin_popup_keep_reffering_msg)
            }else{
                tv_coin_msg.text=getString(R.string.coin_popup_return_msg)
            }
            Glide.with(this).load(R.raw.reward_coin)
                .into(img_coin)


        img_close.setOnClickListener {
            popupwindow_obj1.dismiss()
            val lottie_animation = findViewById<LottieAnimationView>(R.id.lottie_animation)
            lottie_animation.visibility=View.VISIBLE
            lottie_animation.setAnimation(R.raw.sparkle)
            lottie_animation.playAnimation()
            lottie_animation.addAnimatorListener(this)
            if (coin >=10){
                updateRefereeCoin()
            }
            // This uses the context-wide sendBroadcast, not the LocalBroadcastManager used for the
            // other actions, so a receiver must register with a Context to see UPDATE_COIN.
            sendBroadcast(Intent("UPDATE_COIN"))
        }
    }
    /**
     * The payload's additionalData must be a JSON string holding both room_id and message_id.
     * JSONObject.getString throws JSONException if either key is absent. A missing or empty string
     * changes nothing. On success the ids are stored in Constants and tab 1 is shown.
     */
    private fun manageNotificationClickData(bundle: Bundle?) {
        if (bundle != null){
            when (true){
                bundle.containsKey("additionalData")->{
                    val `jsonData` = bundle.getString("additionalData")
                    if(jsonData !=null && jsonData.isNotEmpty()){
                        val jsonObject =   JSONObject(jsonData)
                        Constants.LAST_ROOMID_ID=jsonObject.getString("room_id").toString()
                        Constants.LAST_MESSAGE_ID=jsonObject.getString("message_id").toString()
                       viewPager.currentItem = 1
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only an immediate update is requested, and only when one is available and allowed. Its
     * result comes back to onActivityResult under MY_REQUEST_CODE.
     */
    private fun checkUpdate() {

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)

// Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

// Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // For a flexible update, use AppUpdateType.FLEXIBLE
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    // Request the update.
                    try {
                        appUpdateManager!!.startUpdateFlowForResult(
                            // Pass the info that is returned by 'getAppUpdateInfo()'.
                            appUpdateInfo,
                            // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                            AppUpdateType.IMMEDIATE,
                            // The current activity making the update request.
                            this,
                            // Include a request code to later monitor this update request.
                            MY_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK, including the user cancelling, shows a toast and checks
     * again. This means an available immediate update is offered again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(this, "Update flow failed! Result code: $resultCode", Toast.LENGTH_SHORT).show()
                checkUpdate()
                // If the update is cancelled or fails,
                // you can request to start the update again.
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // The ad is shown only when the remote flag is true and an ad has finished loading.
        // Otherwise the activity finishes at once with the slide-right transition.
        if (isInterstitialShow){
            if (mInterstitialAd.isLoaded) {
                mInterstitialAd.adListener = object : AdListener() {
                    // A fresh ad is loaded on close because an interstitial object is shown only
                    // once.
                    override fun onAdClosed() {
                        loadInterstitialAd()
                        finish()
                        overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
                    }
                }
                mInterstitialAd.show()
            } else {

                finish()
                overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)

            }
        }else {
            finish()
            overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
        }


    }
    /**
     * The tabs must already exist: each customView!! throws if setCustomView did not run for that
     * index. Only tab 1 shows an unread count, and its view is kept for refreshing in onResume.
     */
    private fun setupTabIcons() {

        //Change tab color and icons title
        pagerTabStrip.setTabTextColors(
            resources.getColor(R.color.not_sele_bottom_icon),
            resources.getColor(R.color.sele_bottom_icon)
        )

        pagerTabStrip.getTabAt(0)?.setCustomView(R.layout.msg_with_count)
        pagerTabStrip.getTabAt(0)?.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
            .setImageResource(tabIcons[0])
        pagerTabStrip.getTabAt(0)?.customView!!.findViewById<TextView>(R.id.txt_tab_name)
            .text = getString(R.string.chatbot)
        pagerTabStrip.getTabAt(0)?.customView!!.findViewById<TextView>(R.id.txtunreadMessageCount)
            .visibility=View.GONE

        pagerTabStrip.getTabAt(1)?.setCustomView(R.layout.msg_with_count)
        unreadCountView=pagerTabStrip.getTabAt(1)?.customView!!.findViewById<TextView>(R.id.txtunreadMessageCount)
        pagerTabStrip.getTabAt(1)?.customView!!.findViewById<TextView>(R.id.txt_tab_name)
            .text = getString(R.string.chat)
        pagerTabStrip.getTabAt(1)?.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
            .setImageResource(tabIcons[1])
        unreadCountView.visibility=View.VISIBLE
        getUnreadMasgCount(unreadCountView)


        pagerTabStrip.getTabAt(2)?.setCustomView(R.layout.msg_with_count)
        pagerTabStrip.getTabAt(2)?.customView!!.findViewById<TextView>(R.id.txt_tab_name)
            .text = getString(R.string.track)
        pagerTabStrip.getTabAt(2)?.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
            .setImageResource(tabIcons[2])
        pagerTabStrip.getTabAt(2)?.customView!!.findViewById<TextView>(R.id.txtunreadMessageCount)
            .visibility=View.GONE

        pagerTabStrip.getTabAt(3)?.setCustomView(R.layout.msg_with_count)
        pagerTabStrip.getTabAt(3)?.customView!!.findViewById<TextView>(R.id.txt_tab_name)
            .text = getString(R.string.shop)
        pagerTabStrip.getTabAt(3)?.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button).setImageResource(tabIcons[3])
        pagerTabStrip.getTabAt(3)?.customView!!.findViewById<TextView>(R.id.txtunreadMessageCount)
            .visibility=View.GONE

        pagerTabStrip.getTabAt(4)?.setCustomView(R.layout.msg_with_count)
        pagerTabStrip.getTabAt(4)?.customView!!.findViewById<TextView>(R.id.txt_tab_name)
            .text = getString(R.string.accounts)
        pagerTabStrip.getTabAt(4)?.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
            .setImageResource(tabIcons[4])
        pagerTabStrip.getTabAt(4)?.customView!!.findViewById<TextView>(R.id.txtunreadMessageCount)
            .visibility=View.GONE


        // Redeem wins over Profile when both extras are true. The selected colours are applied by
        // hand because the tab listener is added afterwards and does not fire for this first
        // selection.
        if (from_Redeem_now) {
            viewPager.currentItem = 3
            pagerTabStrip.selectTab(pagerTabStrip.getTabAt(3))
            pagerTabStrip.getTabAt(3)!!.customView!!.findViewById<TextView>(R.id.txt_tab_name)
                .setTextColor(getResources().getColor(R.color.sele_bottom_icon));
            pagerTabStrip.getTabAt(3)!!.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
                .setImageTintList(getResources().getColorStateList(R.color.sele_bottom_icon));
        }
        else if (from_Profile) {
            viewPager.currentItem = 4
            pagerTabStrip.selectTab(pagerTabStrip.getTabAt(4))
            pagerTabStrip.getTabAt(4)!!.customView!!.findViewById<TextView>(R.id.txt_tab_name)
                .setTextColor(getResources().getColor(R.color.sele_bottom_icon));
            pagerTabStrip.getTabAt(4)!!.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button)
                .setImageTintList(getResources().getColorStateList(R.color.sele_bottom_icon));
        }
        else{
            pagerTabStrip.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.txt_tab_name).setTextColor(getResources().getColor(R.color.sele_bottom_icon));
            pagerTabStrip.getTabAt(0)!!.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button).setImageTintList(getResources().getColorStateList(R.color.sele_bottom_icon));
        }


        // Colours follow selection from here on: the selected tab gets sele_bottom_icon and the
        // one left gets not_sele_bottom_icon.
        pagerTabStrip.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.txt_tab_name).setTextColor(getResources().getColor(R.color.sele_bottom_icon));
                tab.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button).setImageTintList(getResources().getColorStateList(R.color.sele_bottom_icon));
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab!!.customView!!.findViewById<TextView>(R.id.txt_tab_name).setTextColor(getResources().getColor(R.color.not_sele_bottom_icon));
                tab.customView!!.findViewById<AppCompatImageView>(R.id.badge_icon_button).setImageTintList(getResources().getColorStateList(R.color.not_sele_bottom_icon));

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }
    /**
     * Badge text rule: 0 hides the badge, above 20 shows "20+", and anything else shows the
     * number. For example, 7 shows "7" and 25 shows "20+". A non-OK status leaves the badge as it
     * was.
     */
    private fun getUnreadMasgCount(unreadCountView: TextView) {
        if (ConnectivityReceiver.isNetworkConnected(viewActivity())) {
            val getUnream_count = GetChatRoomsUnreadMsgCount(
                PinkyPromiseApp.loggedInUser?.userdata?.id!!
            )
            ChatRoomsService.getTotalUnreadMsgCount(getUnream_count, object : ResponseListener<UnreadMsgCount> {
                override fun onSuccess(dataWrapper: UnreadMsgCount) {
                    if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                        // If the status is OK, the count must be present; a null count throws
                        // here.
                        unread_Msg_Count=dataWrapper.unreadMsgCount!!
                        runOnUiThread{
                            if (dataWrapper.unreadMsgCount == 0){
                                unreadCountView.visibility=View.GONE
                            } else if(dataWrapper.unreadMsgCount!! >20){
                                unreadCountView.visibility=View.VISIBLE
                                unreadCountView.text="20+"
                            }else {
                                unreadCountView.visibility=View.VISIBLE
                                unreadCountView.text= unread_Msg_Count.toString()
                            }
                        }
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(
                        error?.httpErrorMessage!!
                    )
                }
            })
        } else {
            showToast(
                viewActivity()?.getString(R.string.no_internet_message)!!
            )
        }
    }
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(coinBadgesReceiver)
    }
    override fun onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(coinBadgesReceiver, coinIntentFilter)
        // unreadCountView is set in setupTabIcons during onCreate, which always runs before onResume.
        // The count is refreshed each time the screen returns.
        getUnreadMasgCount(unreadCountView)
        appUpdateManager!!
            .appUpdateInfo
            .addOnSuccessListener { info->
                //IMMEDIATE: resume the update if it is in progress
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS){
                    try {
                        appUpdateManager!!.startUpdateFlowForResult(
                            info,
                            AppUpdateType.IMMEDIATE,
                            this,
                            MY_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
            }

        }
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun cancelChatPreferenceDialog() {
       preferenceDialog?.dismiss()
    }

    override fun confirmChatPreference() {
       preferenceDialog?.dismiss()
    }

    override fun onAnimationStart(animation: Animator?) {

    }

    /**
     * One listener serves both animations, so either ending hides both animation views.
     */
    override fun onAnimationEnd(animation: Animator?) {
        val lottie_animation = findViewById<LottieAnimationView>(R.id.lottie_animation)
        val lottie_badges_animation = findViewById<LottieAnimationView>(R.id.lottie_badges_animation)
        lottie_animation.visibility=View.GONE
        lottie_badges_animation.visibility=View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

}
