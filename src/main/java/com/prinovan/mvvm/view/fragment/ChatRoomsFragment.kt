/*
 * Shows the signed-in user's chat rooms with a coin counter and an optional banner ad, and sends
 * taps to the home screen, the rewards screen or a new-room preference dialog. Coin totals and
 * rooms come from web services whose callbacks post their results to the UI thread and look views
 * up null-safely through the fragment's current view. onResume refreshes both and registers a
 * coin-update receiver, and onPause unregisters it, so the two calls must stay paired. Confirming
 * the preference dialog reloads the room list, and a room id held in Constants.LAST_ROOMID_ID
 * opens that room directly once the list arrives.
 */
package com.prinovan.mvvm.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.GetMyChatRoomsRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.dialog.ChatRoomPreferenceDialog
import com.prinovan.framework.base.BaseFragment
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.view.activity.ChatActivity
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.mvvm.view.activity.RewardsActivity
import com.prinovan.mvvm.view.adapter.ChatRoomsAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ChatRoomsFragment : BaseFragment(), View.OnClickListener,
    ChatRoomPreferenceDialog.ChatRoomClickListener {
    /**
     * Passed with the host activity to Utility.addActivities, and holds the runtime simple class
     * name.
     */
    private var TAG = javaClass.simpleName
    private var adContainer: View? = null
    lateinit var mAdView: AdView
    /**
     * Remote config key whose boolean value decides whether fetchRemoteTitle adds a banner ad.
     */
    private val BANNER_FLAG = "google_banner"

    private var preferenceDialog: ChatRoomPreferenceDialog? = null
    lateinit var rootView: View
    private var chatRoomsAdapter: ChatRoomsAdapter? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts the Mobile Ads SDK before fetchRemoteTitle can create and load an AdView, and the
        // completion callback is left empty.
        MobileAds.initialize(requireActivity()) {}
        rootView = inflater.inflate(R.layout.fragment_chatrooms, container, false)
        // Making the root focusable in touch mode and giving it focus lets it receive key events,
        // which the key listener below needs to see the back key.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
        // Back key goes back to the home screen
        rootView.setOnKeyListener(View.OnKeyListener { v, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acting only on ACTION_UP starts HomeActivity once per press, while the matching
                // ACTION_DOWN falls through and returns false.
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    val intent = Intent(requireContext(), HomeActivity::class.java)
                    // CLEAR_TOP removes the activities above an existing HomeActivity in the task
                    // instead of stacking another copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
                    intent.putExtra("from_chatBot", false)
                    startActivity(intent)
                    return@OnKeyListener true
                }
            }
            false
        })
        // getAllCoins runs here and again in onResume, so the first display sends two coin
        // requests, while the room list is loaded only from onResume.
        setRemoteConfigue()
        Utility.addActivities(TAG, requireActivity())
        getAllCoins()
        rootView.findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.imgAddChat).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.img_potli).setOnClickListener(this)

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Because the receiver exists only between onResume and onPause, UPDATE_COIN broadcasts
        // refresh the counter only while the fragment is resumed.
        requireActivity().registerReceiver(mCoinReceiver, IntentFilter("UPDATE_COIN"))
        getAllCoins()
        getMyChatRooms()
    }

    override fun onPause() {
        requireActivity().unregisterReceiver(mCoinReceiver)
        super.onPause()
    }

    private val mCoinReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getAllCoins()
        }
    }

    private fun setRemoteConfigue() {
        // initialize firebase remote config instance
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // create settings for firebase remote config
        val settings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        // set default settings for firebase remote config
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Get Remote data
        fetchRemoteTitle()

    }

    /**
     * Fetches and activates remote config, and on success adds a banner AdView into the adMobView
     * container when the banner flag is true, so a failed fetch shows no ad. The completion
     * listener is bound to the activity, so it is dropped when that activity stops.
     */
    private fun fetchRemoteTitle() {
        // Fetch the data from remote config.
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            requireActivity()
        ) { task: Task<Boolean> ->
            if (task.isSuccessful) {
                val updated = task.result
                val s = remoteConfig.getBoolean(BANNER_FLAG)
                if (s) {
                    val adaptiveAdView = rootView.findViewById<View>(R.id.adMobView)
                    // The banner has a fixed size of 300 by 200 dp rather than an adaptive size.
                    val adSize = AdSize(300, 200)
                    val adView = AdView(context)
                    adView.adSize = adSize
                    adView.adUnitId = requireContext().resources.getString(R.string.admob_banner_main_unit_id)
                    (adaptiveAdView as RelativeLayout).addView(adView)
                    adView.loadAd(AdRequest.Builder().build())
                }
            }
        }
    }

    /**
     * Requests the user's coin total and writes it to tv_coinCount, capped for display: 999 shows
     * as "999", while 1000 or more shows as "1K+". Without a network connection it only shows a
     * toast, and the logged-in user id is asserted non-null.
     */
    private fun getAllCoins() {
        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {

            val totalCoinsDetails = getTotalCoins(PinkyPromiseApp.loggedInUser?.userdata?.id!!, "start"
            )
            RewardService.getAllTotalCoins(
                totalCoinsDetails,
                object : ResponseListener<GetTotalCoinsResponse> {
                    override fun onSuccess(dataWrapper: GetTotalCoinsResponse) {
                        // A missing status, or any code other than RESPONSE_OK, counts as failure,
                        // and the server message is shown instead.
                        if (null != dataWrapper.status && Constants.APIResponseCode.RESPONSE_OK == dataWrapper.status) {
                            // The text update is posted to the UI thread, and the null-safe view
                            // lookup skips it once the fragment no longer has a view.
                            activity?.runOnUiThread(Runnable {
                                if (dataWrapper.totalCoins!! < 1000) {
                                    view?.findViewById<TextView>(R.id.tv_coinCount)?.text =
                                        dataWrapper.totalCoins.toString()
                                } else {
                                    view?.findViewById<TextView>(R.id.tv_coinCount)?.text = "1K+"
                                }
                            })
                        } else {
                            val message: String = dataWrapper.message!!
                            showToast(message)
                        }
                    }

                    override fun onError(error: APIError?) {
                        showToast(error?.getHttpErrorMessage()!!)
                    }
                })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Shows a progress dialog, loads the user's rooms using their id and access token, and puts a
     * new ChatRoomsAdapter on rcylChatRoom. Both callbacks hide the dialog first, and a null room
     * list becomes an empty adapter.
     */
    private fun getMyChatRooms() {
        if (ConnectivityReceiver.isNetworkConnected(viewActivity())) {
            Utility.showProgressDialog(requireContext(), "")
            val getMyChatRoomsRequest =
                GetMyChatRoomsRequest(PinkyPromiseApp.loggedInUser?.userdata?.id!!, PinkyPromiseApp.loggedInUser?.accesstoken!!)
            ChatRoomsService.getMyChatRooms(
                getMyChatRoomsRequest,
                object : ResponseListener<GetMyChatRoomsResponse> {
                    override fun onSuccess(dataWrapper: GetMyChatRoomsResponse) {
                        Utility.hideProgressDialog()
                        // If the fragment is no longer attached, the reply is dropped after the
                        // dialog is hidden.
                        val ctx = context ?: return
                        // Any other status leaves the list unchanged and shows no message.
                        if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            chatRoomsAdapter = ChatRoomsAdapter(
                                ctx,
                                dataWrapper.chatRoomsInfo ?: arrayListOf()
                            )
                            activity?.runOnUiThread(Runnable {
                                view?.findViewById<RecyclerView>(R.id.rcylChatRoom)?.adapter =
                                    chatRoomsAdapter
                            })
                            // A pending room id sends the user straight into that room. The id is
                            // matched case-sensitively, and the first match becomes SELECTED_ROOM
                            // next to the full list. The id is cleared whether or not it matched,
                            // so it opens at most once. For example, "r7" with rooms r3 and r7
                            // opens ChatActivity on r7, while with only r3 nothing opens.
                            if (Constants.LAST_ROOMID_ID.isNotEmpty()) {
                                val chatRoomsInfo = dataWrapper.chatRoomsInfo.orEmpty().filter {
                                    it.chatRoomID.equals(
                                        Constants.LAST_ROOMID_ID,
                                        false
                                    )
                                }
                                val intent = Intent(context, ChatActivity::class.java)
                                intent.putExtra("AVAILABLE_ROOMS", dataWrapper.chatRoomsInfo)
                                intent.putExtra("SELECTED_ROOM", chatRoomsInfo.firstOrNull())
                                Constants.LAST_ROOMID_ID = ""
                                if (chatRoomsInfo.isNotEmpty()) activity?.startActivity(intent)
                            }
                        }
                    }

                    override fun onError(error: APIError?) {
                        Utility.hideProgressDialog()
                        showToast(error?.getHttpErrorMessage()!!)
                    }
                })
        } else {
            // When there is no network, only the toast is shown and no progress dialog appears.
            showToast(viewActivity()?.getString(R.string.no_internet_message)!!)
        }
    }

    /**
     * Matches the clicked view against the three header icons by identity.
     */
    override fun onClick(v: View?) {
        if (v == view?.findViewById<View>(R.id.imgAddChat)) {
            // A new dialog is made on each tap, and its outcome returns through
            // cancelChatPreferenceDialog or confirmChatPreference.
            preferenceDialog = ChatRoomPreferenceDialog(requireContext(), this)
            preferenceDialog?.setCancelable(true)
            // showNow commits the dialog transaction immediately instead of scheduling it.
            preferenceDialog?.showNow(
                requireActivity().supportFragmentManager,
                "Chat Room Preferences"
            )
        } else if (v == view?.findViewById<View>(R.id.img_potli)) {
            startActivity(
                Intent(
                    requireContext(), RewardsActivity::class.java
                )
            )
        } else if (v == view?.findViewById<View>(R.id.imgBack)) {
            // The header's back icon goes back to the home screen, as the back key does.
            val intent = Intent(requireContext(), HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
            intent.putExtra("from_chatBot", false)
            startActivity(intent)
        }
    }

    override fun cancelChatPreferenceDialog() {
        preferenceDialog?.dismiss()
    }

    /**
     * After the preference is confirmed, the dialog closes and the room list is fetched again.
     */
    override fun confirmChatPreference() {
        preferenceDialog?.dismiss()
        getMyChatRooms()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ChatRoomsFragment().apply {
            arguments = Bundle()
        }
    }
}
