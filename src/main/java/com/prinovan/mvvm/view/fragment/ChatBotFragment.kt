/*
 * Shows a greeting, a tappable list of chat topics and the user's coin total, and opens the topic
 * intro, rewards or home screen from them. onCreateView builds the views and starts both network
 * loads; onResume runs both loads again and registers a receiver for "UPDATE_COIN" broadcasts that
 * reloads the coin count, and onPause unregisters it. Each load checks connectivity first, calls a
 * service with a ResponseListener, and applies view changes through runOnUiThread. Each successful
 * topic load installs a new adapter, and the touch handler reads whichever adapter is current.
 */
package com.prinovan.mvvm.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseFragment
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.mvvm.view.activity.RewardsActivity
import com.prinovan.mvvm.view.activity.TopicIntroActivity
import com.prinovan.mvvm.view.adapter.TopicsAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService


import kotlin.jvm.JvmStatic

class ChatBotFragment : BaseFragment() {
    /**
     * Stays null until the first successful topic load, so every use goes through safe calls.
     */
    private var topicsAdapter: TopicsAdapter? = null
    lateinit var rootView: View
    /**
     * Both views are looked up in onCreateView, and the coin callback dereferences them with !!,
     * so it relies on onCreateView having run first.
     */
    private var img_potli: ImageView? = null
    private var tv_coinCount: TextView? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_chatbot, container, false)
        img_potli = rootView.findViewById(R.id.img_potli)
        tv_coinCount = rootView.findViewById(R.id.tv_coinCount)
        img_potli!!.setOnClickListener(View.OnClickListener {
            startActivity(Intent(requireContext(), RewardsActivity::class.java))
        })

        // Greet the user by the first word of the user name
        val userName = ((PinkyPromiseApp.getLoggedInUser()?.userdata?.username) ?: "").trim()
        // Example: "Asha Rao" has its first space at index 4, giving "Asha"; a name with no space
        // is used whole, and a missing name gives "Hi !".
        val index = userName.indexOf(' ')
        val primaryName: String = if (index != -1)
            userName.substring(0, index)
        else
            userName
        rootView.findViewById<TextView>(R.id.txtTitle).text = "Hi $primaryName!"
        val rvQuestion = rootView.findViewById<RecyclerView>(R.id.rv_question)
        rvQuestion?.setHasFixedSize(true)
        // onResume calls this again, so the first display requests the topics twice.
        getTopicList()
        rvQuestion?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returning true from onSingleTapUp makes onTouchEvent report true only when a tap is
            // released, so scrolls and presses don't open a topic.
            var gestureDetector =
                GestureDetector(viewActivity(), object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                })

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(e.x, e.y)

                if (child != null && gestureDetector.onTouchEvent(e)) {
                    // Clearing every flag before setting the tapped one keeps at most one topic
                    // selected.
                    topicsAdapter?.data?.forEach {
                        it.isSelected = false
                    }
                    val position: Int = rv.getChildAdapterPosition(child)
                    val data = topicsAdapter?.data?.get(position)
                    data?.isSelected = true
                    topicsAdapter?.notifyDataSetChanged()
                    val intent = Intent(requireContext(), TopicIntroActivity::class.java)
                    // The whole topic and its intro messages go as separate extras under fixed
                    // keys that the receiving activity reads.
                    intent.putExtra("SELECTED_TOPIC", topicsAdapter?.data?.get(position))
                    intent.putExtra("TOPIC_INTRO", topicsAdapter?.data?.get(position)?.introMessages)
                    startActivity(intent)
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works
                // after a tap.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        getAllCoins()
        // The root view must be focusable and focused to receive key events, or the back-key
        // listener below never fires.
        rootView.setFocusableInTouchMode(true)
        rootView.requestFocus()
        rootView.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val intentHome = Intent(requireContext(), HomeActivity::class.java)
                // CLEAR_TOP removes activities above an existing HomeActivity instead of stacking
                // a new copy on top of them.
                intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentHome.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
                intentHome.putExtra("from_chatBot", false)
                startActivity(intentHome)
                return@OnKeyListener true
            }
            false
        })
        return rootView
    }

    override fun onResume() {
        getTopicList()
        getAllCoins()
        // Registering here and unregistering in onPause keeps the two calls paired over each
        // resume–pause cycle.
        requireActivity().registerReceiver(mCoinReceiver, IntentFilter("UPDATE_COIN"))
        super.onResume()
    }

    override fun onPause() {
        // Selection flags are reset so that no topic is marked when the screen comes back.
        topicsAdapter?.data?.forEach {
            it.isSelected = false
        }
        requireActivity().unregisterReceiver(mCoinReceiver)
        super.onPause()
    }


    private val mCoinReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            getAllCoins()
        }
    }


    private fun getAllCoins() {
        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {
            // The !! throws if no user is logged in; "start" is passed together with the user id.
            val params = getTotalCoins(PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!, "start")
            RewardService.getAllTotalCoins(params, object : ResponseListener<GetTotalCoinsResponse> {
                override fun onSuccess(dataWrapper: GetTotalCoinsResponse) {
                    // A null or non-OK status shows the server's message instead of changing the
                    // count.
                    if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(dataWrapper.message!!)
                    } else {
                        activity?.runOnUiThread {
                            // Example: 999 coins displays "999", while 1000 or more displays
                            // "1K+".
                            if (dataWrapper.totalCoins!! < 1000) {
                                tv_coinCount!!.text = "" + dataWrapper.totalCoins
                            } else {
                                tv_coinCount!!.text = "1K+"
                            }
                        }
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

    private fun getTopicList() {
        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {
            showProgress()
            ChatBotService.getTopics(object : ResponseListener<TopicsResponse> {
                override fun onSuccess(dataWrapper: TopicsResponse) {
                    hideProgress()
                    if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                        // A new adapter is built from the response on every success, replacing the
                        // old one and its selection state.
                        topicsAdapter = TopicsAdapter(dataWrapper.data!!)
                        activity?.runOnUiThread {
                            rootView.findViewById<RecyclerView>(R.id.rv_question)?.adapter = topicsAdapter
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


    companion object {
        @JvmStatic
        fun newInstance(): ChatBotFragment {
            val fragment = ChatBotFragment()

            // The fragment receives an empty arguments bundle, since it reads no arguments.
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }
}
