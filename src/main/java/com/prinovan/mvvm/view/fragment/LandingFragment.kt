/*
 * Shows a landing screen that greets the logged-in user by first name, shows their coin total, and
 * offers entry points to the rewards screen and the chatbot. If the fragment is created with the
 * chatbot flag set, it replaces itself with ChatBotFragment as soon as it attaches. The coin total
 * is fetched when the view is created, on every resume, and whenever an "UPDATE_COIN" broadcast
 * arrives while the fragment is resumed. A remote config boolean decides whether a back press
 * first shows a loaded interstitial ad before the activity finishes, and a fresh ad is loaded
 * after each one closes.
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
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseFragment
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.view.activity.RewardsActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class LandingFragment : BaseFragment() {

    private lateinit var tv_welcome_name: TextView
    private lateinit var lay_start: RelativeLayout
    private lateinit var img_potli: ImageView
    /**
     * Read from the arguments in onAttach, and stays false when the fragment has no arguments.
     */
    private var from_chatBot: Boolean = false
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Starts true, so back presses try to show an ad until a remote config fetch succeeds and sets
     * this flag.
     */
    private var isInterstitialShow = true

    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Remote config key whose boolean value is copied into isInterstitialShow.
     */
    private val INTERSTITIAL_FLAG = "google_interstitial"

    companion object {

        //KEYS for bundle
        private const val ARGUMENT_ACTION = "ARGUMENT_ACTION"

        /**
         * Stores the chatbot flag under ARGUMENT_ACTION so that onAttach can read it back after
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(from_chatBot: Boolean) =
            LandingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARGUMENT_ACTION, from_chatBot)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            from_chatBot = it.getBoolean(ARGUMENT_ACTION)
        }

        // Replaces whatever is in the R.id.fragment container. commit only schedules the
        // transaction and does not run it at once.
        if(from_chatBot) {
            val fm = fragmentManager
            val ft = fm?.beginTransaction()
            ft?.replace(com.prinovan.R.id.fragment, ChatBotFragment())
            ft?.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater!!.inflate(R.layout.fragment_landing, container, false)

        lay_start = view.findViewById<RelativeLayout>(R.id.lay_start);
        tv_welcome_name = view.findViewById<TextView>(R.id.tv_welcome_name);
        img_potli = view.findViewById(R.id.img_potli)

        // Keeps only the first word of the trimmed username. For example, "  Alex Ray " becomes
        // "Alex Ray" and then "Alex". A missing user gives an empty name, so the greeting reads
        // "Hello , …".
        var fullName:String? = PinkyPromiseApp.loggedInUser?.userdata?.username ?: ""
        fullName =  fullName!!.trim()

        if (fullName!!.indexOf(' ') != -1) {
            val space = fullName!!.indexOf(' ')
            fullName = fullName.substring(0, space)
        }
        val welcome = "Hello "+fullName+", ${getString(R.string.i_am_pinky)}"
        tv_welcome_name.text = welcome

        img_potli.setOnClickListener {
            val iRewards = Intent(requireContext(), RewardsActivity::class.java)
            startActivity(iRewards)
        }

        lay_start.setOnClickListener {
            val fm = fragmentManager
            val ft = fm?.beginTransaction()
            ft?.replace(R.id.fragment, ChatBotFragment())
            ft?.commit()
        }

        getAllCoins()
        loadInterstitialAd()
        setRemoteConfigue()

        // The view must be focusable in touch mode and hold focus, or its OnKeyListener never
        // receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Acts only on ACTION_UP of the back key, so one press finishes the activity once, and
        // returns true to consume the event. Every other key returns false and passes through.
        view.setOnKeyListener { view, keyCode, event ->
            if (keyCode === KeyEvent.KEYCODE_BACK && event.action === KeyEvent.ACTION_UP) {

                if (isInterstitialShow) {
                    // If the ad has not loaded yet, the activity finishes right away instead of
                    // waiting for it. The listener is attached at press time, so the finish
                    // happens only when the shown ad is closed.
                    if (mInterstitialAd.isLoaded) {
                        mInterstitialAd.adListener = object : AdListener() {
                            override fun onAdClosed() {
                                // Replaces mInterstitialAd with a new instance that has no
                                // listener, so the next press attaches a new one.
                                loadInterstitialAd();
                                finishActivity()
                                requireActivity().overridePendingTransition(
                                    R.anim.anim_trans_right_in,
                                    R.anim.anim_trans_right_out
                                );
                            }
                        }
                        mInterstitialAd.show()
                    } else {
                        finishActivity()
                        requireActivity().overridePendingTransition(
                            R.anim.anim_trans_right_in,
                            R.anim.anim_trans_right_out
                        );
                    }

                } else {
                    finishActivity()
                    requireActivity().overridePendingTransition(
                        R.anim.anim_trans_right_in,
                        R.anim.anim_trans_right_out
                    );
                }

                true
            } else false
        }


        return view;

    }

    fun finishActivity() {
        activity?.finish()
    }

    /**
     * Registered only between onResume and onPause, so broadcasts sent while the fragment is
     * paused do not refresh the count.
     */
    private val mCoinReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getAllCoins()
        }
    }

    override fun onResume() {
        // Paired with the unregister call in onPause, and the two must stay balanced across resume
        // and pause.
        requireActivity().registerReceiver(mCoinReceiver, IntentFilter("UPDATE_COIN"))
        getAllCoins()
        super.onResume()
    }

    override fun onPause() {
        requireActivity().unregisterReceiver(mCoinReceiver)
        super.onPause()
    }


    private fun getAllCoins() {

        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {
            // The !! throws if no user is logged in. This line is reached only when a network
            // connection is present.
            val userId = PinkyPromiseApp.loggedInUser?.userdata?.id!!
            val model = getTotalCoins(
                userId, "start"
            )

            RewardService.getAllTotalCoins(model, object : ResponseListener<GetTotalCoinsResponse> {
                override fun onSuccess(dataWrapper: GetTotalCoinsResponse) {
                    if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {

                        // Posts the text change to the main thread. If the fragment has detached,
                        // activity is null and the update is skipped.
                        activity?.runOnUiThread {
                            // Counts below 1000 are shown as numbers, so 999 shows "999" and 1000
                            // shows "1K+". A null totalCoins throws here.
                            if (dataWrapper.totalCoins!! < 1000){
                                view?.findViewById<TextView>(R.id.tv_coinCount)?.text = dataWrapper.totalCoins.toString()
                            }else{
                                view?.findViewById<TextView>(R.id.tv_coinCount)?.text = "1K+"
                            }


                        }
                    } else {
                        showToast(dataWrapper.message!!)
                    }
                }

                override fun onError(error: APIError?) {
                    showToast(error?.httpErrorMessage!!)

                }
            })
        } else {
            showToast(getString(R.string.no_internet_message))

        }
    }

    /**
     * With a 3600-second minimum interval, fetches within an hour of the last one reuse cached
     * values. The XML defaults apply until a fetch activates server values.
     */
    private fun setRemoteConfigue() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchRemoteTitle();

    }

    private fun fetchRemoteTitle() {
        // The listener is tied to the activity's lifecycle. The flag changes only on success, so a
        // failed fetch keeps the previous value.
        remoteConfig!!.fetchAndActivate()
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val updated: Boolean = task.getResult()
                    isInterstitialShow = remoteConfig!!.getBoolean(INTERSTITIAL_FLAG)
                }
            }
    }

    /**
     * Each call builds a new InterstitialAd, which drops any listener set on the earlier instance
     * and starts a new load.
     */
    fun loadInterstitialAd(){
        mInterstitialAd = InterstitialAd(requireContext())

        mInterstitialAd.adUnitId = getString(R.string.admob_fullscreen_adding_pack_unit_id);
        val interstitialRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(interstitialRequest)
    }
}
