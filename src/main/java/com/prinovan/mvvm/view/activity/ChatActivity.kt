/*
 * Runs a chat room screen: it loads a room's message history page by page through a REST service,
 * receives new messages and like counts over a WebSocket, and sends messages, replies and likes
 * back on that socket. roomMessages is the one list behind ChatAdapter. It mixes message objects
 * with date-header strings that insertDatesInRoomMessagesAndNotifyAdapter places at each change of
 * date, and other methods rely on that layout. onCreate must read the room extras and build the
 * room picker list before it calls setupChatRoom and connectWebSocket, because every socket
 * message takes its room id from the selected entry of that list. ChatSocketListener gets socket
 * callbacks on OkHttp's thread and passes each frame to onNewEventReceived on the main thread. The
 * screen also shows the coin total and reward popups, and an interstitial ad on leaving when a
 * remote config flag allows it.
 */
package com.prinovan.mvvm.view.activity

import android.animation.Animator
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.BuildConfig
import com.prinovan.ChatMessageInteractionFlags
import com.prinovan.GetMessagesRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.PopupWindowData
import com.prinovan.R
import com.prinovan.UpdateChatRoomActivityRequest
import com.prinovan.framework.base.BaseActivity
import com.prinovan.getTotalCoins
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.GetMessagesResponse
import com.prinovan.mvvm.models.response.GetMyChatRoomsResponse.ChatRoomsInfo
import com.prinovan.mvvm.models.response.GetTotalCoinsResponse
import com.prinovan.mvvm.view.adapter.ChatAdapter
import com.prinovan.mvvm.view.adapter.PopUpAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.ReplyMessageController
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.RewardService
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonObject

import io.socket.emitter.Emitter

import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

/**
 * Serves as the click listener for its own views, as the adapter's message interaction listener,
 * and as the animator listener for the sparkle animation, whose end hides that view.
 */
class ChatActivity : BaseActivity(), View.OnClickListener,
    ChatAdapter.ChatMessageInteractionListener, Animator.AnimatorListener {
    /**
     * Set true by ChatSocketListener.onOpen on the main thread; nothing in this file sets it back
     * on close or failure.
     */
    internal var isConnectionEstablished = false

    /**
     * Used as the key passed to Utility.addActivities.
     */
    internal var TAG = javaClass.simpleName
    override fun viewActivity(): Activity = this

    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Room whose messages fill roomMessages. setupChatRoom replaces it only after reporting
     * activity for the old value.
     */
    private lateinit var selectedChatRoom: ChatRoomsInfo
    private lateinit var allRooms: ArrayList<ChatRoomsInfo>
    private var popUp: PopupWindow? = null
    /**
     * Assigned from a background coroutine in connectWebSocket, so it can still be uninitialized
     * just after onCreate; onDestroy and the room switch check isInitialized before closing it.
     */
    private lateinit var webSocketConnection: WebSocket
    /**
     * Room picker rows built in popupWindow. The entry marked selected matches selectedChatRoom
     * and is kept in step on each pick. Every outgoing socket message reads its room id from that
     * entry, so the list must be filled before anything is sent.
     */
    val list = ArrayList<PopupWindowData>()
    private var onConnect: Emitter.Listener? = null
    private var onConnectError: Emitter.Listener? = null
    private var onDisconnect: Emitter.Listener? = null
    private var onMessageReceived: Emitter.Listener? = null
    private var onMessageInteractionEvent: Emitter.Listener? = null
    /**
     * Message the next send replies to, or null for no reply. A swipe sets it. Sending, the close
     * button and a room change clear it.
     */
    private var replyMsg: GetMessagesResponse.Datum? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Holds GetMessagesResponse.Datum items oldest first, with String date headers between them.
     * The adapter renders this same list instance, so each change needs a matching notify call.
     */
    internal val roomMessages = ArrayList<Any>()// replace with proper data class while integrating.
    internal var lastMessagePositionLiveData = MutableLiveData<Int>()
    internal var lastSeenMsgPositionLiveData = MutableLiveData<Int>()
    /**
     * True while a page fetch runs. getMessages sets it, and while it is true further calls are
     * refused with an error rather than queued.
     */
    internal var fetchStatus = false
    /**
     * Lets the Cancel button of the loading dialogs stop the chained page fetches in onLastSeenMsg
     * and onReplyMessageClick; their callbacks return early once it is false.
     */
    private var callbackActiveFlag = false
    private var incrementLastMessageId = 0
    private val loggedInUser = PinkyPromiseApp.loggedInUser
    private lateinit var mInterstitialAd: InterstitialAd
    private val INTERSTITIAL_FLAG = "google_interstitial"
    /**
     * Defaults to true; fetchRemoteTitle replaces it with the remote flag once a fetch succeeds.
     */
    private var isInterstitialShow = true


    internal lateinit var adapter: ChatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        setRemoteConfigue()
        Utility.addActivities(TAG, this)

        // Setting up ads
        MobileAds.initialize(this, getString(R.string.admob_ad_id))
        loadInterstitialAd()
        // Setting up listeners
        imgBack?.setOnClickListener(this)
        txtTitle?.setOnClickListener(this)
        imgSend?.setOnClickListener(this)
        ivCloseReply.setOnClickListener(this)
        img_potli.setOnClickListener(this)
        img_down.setOnClickListener(this)
        getAllCoins()
        // getting data from the previous activity
        if (!intent.hasExtra("SELECTED_ROOM") || !intent.hasExtra("AVAILABLE_ROOMS")) {
            showToast("An error occurred")
            finish()
            return
        }
        allRooms =
            intent.getParcelableArrayListExtra("AVAILABLE_ROOMS")!!
        selectedChatRoom =
            intent.getParcelableExtra("SELECTED_ROOM")!!

        // Update the last seen message id
        Constants.LAST_SEEN_MSG_ID = selectedChatRoom.LastSeenMsgId!!

        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd keeps a short list pinned to the bottom, which is the newest end of the
        // chat.
        linearLayoutManager.stackFromEnd = true
        rcylChat.layoutManager = linearLayoutManager
        adapter =
            ChatAdapter(
                this,
                roomMessages,
                this,
                lastMessagePositionLiveData,
                lastSeenMsgPositionLiveData
            )
        rcylChat.adapter = adapter

        rcylChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = rcylChat.layoutManager as LinearLayoutManager

                // Reaching the top row asks for the previous page. Repeated scroll events during a
                // fetch are turned away by the fetchStatus check in getMessages.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    getMessages()
                }
            }
        })

        // A swipe on a row, detected by ReplyMessageController, makes that row's message the reply
        // target and shows the reply bar.
        ItemTouchHelper(
            ReplyMessageController(
            this,
            object : ReplyMessageController.SwipeControllerActions {
                override fun showReplyUI(position: Int) {
                    replyMsg =
                        roomMessages[position] as GetMessagesResponse.Datum
                    updateReplyMessageUI()
                }
            }
        )).attachToRecyclerView(rcylChat)
        // popupWindow reads allRooms and selectedChatRoom and fills list, whose selected entry
        // supplies the room id for every socket send, so it must run before connectWebSocket.
        popUp = popupWindow()
        // On this first call roomMessages is empty, so the closeChatRoom inside setupChatRoom
        // sends no request before the first page is loaded.
        setupChatRoom()
        connectWebSocket()
    }

    /**
     * Remote values are fetched at most once per 3600 seconds. Until a fetch succeeds, values come
     * from remote_config_defaults.
     */
    private fun setRemoteConfigue() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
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
                    val updated = task.result

                    isInterstitialShow = remoteConfig.getBoolean(INTERSTITIAL_FLAG)
                }

            }
    }
    /**
     * Loads the user's coin total into tv_coinCount, with a progress indicator around the request.
     * It runs at start, after the reward popup closes, and after a rewarded like on this user's
     * message.
     */
    private fun getAllCoins(){
        if (ConnectivityReceiver.isNetworkConnected(this)) {

            showProgress()

            // The !! throws when no user is logged in.
            val userId: String = PinkyPromiseApp.loggedInUser?.userdata?.id!!

            val hashMap = getTotalCoins(userId, "start")
            RewardService.getAllTotalCoins(
                hashMap,
                object : ResponseListener<GetTotalCoinsResponse> {
                    override fun onSuccess(dataWrapper: GetTotalCoinsResponse) {
                        hideProgress()
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                            runOnUiThread(Runnable {
                                // Totals below 1000 are shown as they are, so 999 shows "999";
                                // 1000 or more shows "1K+". The !! throws if the response has no
                                // total.
                                if(dataWrapper.totalCoins!!<1000){
                                    tv_coinCount.setText(dataWrapper.totalCoins.toString())

                                }else{
                                    tv_coinCount.setText("1K+")
                                }
                            })
                        } else {

                            showToast(
                                dataWrapper.message!!
                            )
                        }

                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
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

    override fun onClick(v: View?) {
        when (v) {
            imgBack -> {
                onBackPressed()
            }
            txtTitle -> {
                popUp?.showAsDropDown(toolbar, 2, 2)
            }
            imgSend -> {
                // The input is trimmed, so text made only of whitespace counts as empty.
                val msg = etMessage.text.toString().trim()
                if (TextUtils.isEmpty(msg)) {
                    showToast("Please enter a message")
                    return
                }
                val socketMessageJSONObj = JSONObject()
                socketMessageJSONObj.put("action", "NEW_CHAT_MESSAGE")
                // The room id comes from the picker entry marked selected.
                socketMessageJSONObj.put("ChatRoomId", list.filter { it.isSelected == true }[0].id)
                val dataJson = JSONObject()
                dataJson.put("id", loggedInUser?.userdata?.id)
                dataJson.put("userName", loggedInUser?.userdata?.username ?: " ")
                dataJson.put("text", msg)
                // org.json removes a key that is put with null, so replyId is left out when no
                // reply is chosen.
                dataJson.put("replyId", replyMsg?.ID)
                socketMessageJSONObj.put("data", dataJson)
                val socketMessage = socketMessageJSONObj.toString()
                // Nothing is added to roomMessages here. New rows only enter the list through
                // onNewEventReceived and page fetches.
                webSocketConnection.send(socketMessage)
                replyMsg = null
                updateReplyMessageUI()
                etMessage.text.clear()
            }
            ivCloseReply -> {
                replyMsg = null
                updateReplyMessageUI()
            }
             img_potli -> {
                 val intent = Intent(this, RewardsActivity::class.java)
                 startActivity(intent)
                 // This path finishes the activity without calling updateChatRoomActivity, unlike
                 // the back path.
                 finish()

             }
            img_down->{
                rcylChat.scrollToPosition(roomMessages.size - 1) // scroll to the last message
            }
        }
    }

    /**
     * Builds a new ad object on each call, so after one ad has been shown another one starts
     * loading.
     */
    private fun loadInterstitialAd() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.admob_fullscreen_adding_pack_unit_id)
        val adRequest = AdRequest.Builder().build()
        mInterstitialAd.loadAd(adRequest)

    }


    /* For showing and managing the popUp menu with the list of chatRooms */
    private fun popupWindow(): PopupWindow {
        val popUpMenu = PopupWindow(this)
        // Each room becomes a picker row, marked selected when its id matches the current room.
        allRooms.forEach {
            list.add(
                PopupWindowData(
                    it.ChatRoomID,
                    it.ChatRoomName,
                    selectedChatRoom.ChatRoomID == it.ChatRoomID
                )
            )
        }
        val popUpAdapter =
            PopUpAdapter(this, list)
        val listView = ListView(this)

        listView.divider = null
        listView.adapter = popUpAdapter

        // setupChatRoom runs before the socket is closed, so the old room's activity is reported
        // while its messages are still loaded. The new socket then joins whichever entry is now
        // selected.
        listView.setOnItemClickListener { _, _, position, _ ->
            val nextRoom = allRooms.first { it.ChatRoomID == list[position].id }

            list.forEach { it.isSelected = it.id == nextRoom.ChatRoomID }
            popUpAdapter.notifyDataSetChanged()
            popUpMenu.dismiss()

            setupChatRoom(nextRoom)
            // The socket is reopened so that it joins only the newly selected room.
            if (::webSocketConnection.isInitialized) {
                // 1000 is the WebSocket normal-closure code.
                webSocketConnection.close(1000, "chat room changed")
                connectWebSocket()
            }
        }
        popUpMenu.isFocusable = true
        popUpMenu.width = ViewGroup.LayoutParams.MATCH_PARENT
        popUpMenu.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.white_bg_drop_down
            )
        )
        popUpMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popUpMenu.contentView = listView
        return popUpMenu
    }

    /**
     * Leaving shows the interstitial only when the remote flag allows it and an ad has loaded.
     * Every other case goes straight to closeChatRoom(true).
     */
    override fun onBackPressed() {

      if(isInterstitialShow) {
          if (mInterstitialAd.isLoaded) {
              // When the ad closes, a new ad starts loading and onBackPressed runs again. That
              // second pass closes the room with exit true unless the new ad has already loaded.
              mInterstitialAd.adListener = object : AdListener() {
                  override fun onAdClosed() {

                      loadInterstitialAd()
                      onBackPressed()

                  }
              }
              mInterstitialAd.show()
          }else {
                  closeChatRoom(true)
          }
      }else {
          closeChatRoom(true)
      }
    }

    /**
     * Reports the outcome of one page fetch to callers that chain fetches. onError also covers
     * requests that are refused before they are sent.
     */
    interface GetMessagesCallback {
        fun onError(msg: String)

        fun onMessagesReceived()
    }

    /**
     * Requests the page of messages older than the oldest one loaded. The callback is optional;
     * scroll-triggered fetches pass none.
     */
    private fun getMessages(callback: GetMessagesCallback? = null) {
        if (fetchStatus) {
            callback?.onError("Can't process request, try again later")
            return
        }

        if (ConnectivityReceiver.isNetworkConnected(viewActivity())) {
            // Index 1 is the oldest message, because a date header sits at index 0 once headers
            // are inserted. For example, if that message has ID 120 the request starts at 119. An
            // empty list starts from the room's latest message ID.
            val lastKnownMsgId =
                if (roomMessages.size > 0) (roomMessages[1] as GetMessagesResponse.Datum).ID - 1
                else selectedChatRoom.LatestMsgId

            // A null value or one below 1 means the start of the history has been reached, so
            // nothing is requested.
            if (lastKnownMsgId == null || lastKnownMsgId < 1) {
                callback?.onError("No more message to load")
                return
            }
            // The coroutine runs on the main thread, so fetchStatus and the loading bar change
            // there before the request goes out.
            CoroutineScope(Dispatchers.Main).launch {
                fetchStatus = true
                loadingBar.visibility = View.VISIBLE
                val getMessagesRequest = GetMessagesRequest(
                    loggedInUser?.userdata?.id,
                    selectedChatRoom.ChatRoomID,
                    lastKnownMsgId,
                    loggedInUser?.accesstoken
                )

                // GetMessagesListener gets both the activity and the optional callback, to handle
                // the reply.
                ChatRoomsService.getMessages(
                    getMessagesRequest,
                    GetMessagesListener(this@ChatActivity, callback)
                )
            }

        } else {
            showToast(getString(R.string.no_internet_message))
            callback?.onError("No internet connection")
        }
    }

    // Inserts date headers before messages whose date differs from the previous message.
    internal fun insertDatesInRoomMessagesAndNotifyAdapter(startPosition: Int, endPosition: Int) {
        // Trace with [A(d1), B(d1), C(d2)] and a range of 0..2. A is at position 0, so a d1 header
        // goes before it and the position jumps to 2. B has the same date as A and moves on to 3.
        // C differs from B, so a d2 header goes at 3 and the position ends at 5. The result is
        // [d1, A, B, d2, C].
        var currentPosition = startPosition
        var currentDataToAdd: GetMessagesResponse.Datum
        // The loop runs once per row in the original range, while currentPosition also steps past
        // the headers it inserts.
        for (i in startPosition..endPosition) {
            if (roomMessages[currentPosition] is String) { // date headers are stored as strings
                currentPosition++
                continue
            }
            currentDataToAdd =
                roomMessages[currentPosition] as GetMessagesResponse.Datum
            // Position 0 always gets a header, so the list always starts with a date.
            if (currentPosition == 0
            ) {
                roomMessages.add(
                    currentPosition,
                    (roomMessages[currentPosition] as GetMessagesResponse.Datum).displayDate
                ) // adding the sent date
                currentPosition += 2
                continue
            }
            // A header is added only when the row before is a message with a different date.
            // Directly after an existing header, none is added.
            if (roomMessages[currentPosition - 1] is GetMessagesResponse.Datum &&
                currentDataToAdd.displayDate != (roomMessages[currentPosition - 1] as GetMessagesResponse.Datum).displayDate
            ) {
                roomMessages.add(
                    currentPosition,
                    (roomMessages[currentPosition] as GetMessagesResponse.Datum).displayDate
                )
                currentPosition += 2
            } else {
                currentPosition += 1
            }
        }
        // currentPosition - startPosition counts the range plus every inserted header, which is
        // the number of rows the adapter is told were inserted.
        runOnUiThread {
            adapter.notifyItemRangeInserted(startPosition, currentPosition - startPosition)
        }
    }

    override fun onMessageInteraction(
        flag: ChatMessageInteractionFlags,
        message: GetMessagesResponse.Datum
    ) {
        // The !! throws when no user is logged in.
        if (loggedInUser?.userdata?.id!! != message.userID) {
            // users cannot like their own messages
            likeUnlikeMessage(flag, message)
        }
    }

    /*
        Sends a like / unlike toggle for a message over the socket
     */
    private fun likeUnlikeMessage(
        likeUnlikeToggle: ChatMessageInteractionFlags,
        itemData: GetMessagesResponse.Datum
    ) {
        // Sends the raw Flag value with the message and user ids. Local counts change only when a
        // RECEIVE_LikeUnlikeUpdates event arrives.
        val socketMessageJSONObj = JSONObject()
        socketMessageJSONObj.put("action", "UpdateLikeUnlike")
        socketMessageJSONObj.put("ChatRoomId", list.filter { it.isSelected == true }[0].id)
        socketMessageJSONObj.put("Flag", likeUnlikeToggle)
        socketMessageJSONObj.put("MsgId", itemData.ID)
        socketMessageJSONObj.put("UserID", loggedInUser?.userdata?.id)

        val socketMessage = socketMessageJSONObj.toString()
        webSocketConnection.send(socketMessage)
    }

    // web-socket
    private fun connectWebSocket() {
        // Opens the socket on the IO dispatcher. Each call builds a new client, and
        // ChatSocketListener.onOpen then joins the room.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val chatSocketUrl = BuildConfig.backend("wss://chat-socket.example/prod")
                val request = Request.Builder().url(chatSocketUrl).build()

                val interceptor =
                    HttpLoggingInterceptor()
                // BODY level logs full request and response bodies through the interceptor.
                interceptor.level = HttpLoggingInterceptor.Level.BODY
                val listener =
                    ChatSocketListener(
                        this@ChatActivity
                    )
                val client = OkHttpClient.Builder()
                    .addInterceptor(interceptor).build()
                webSocketConnection =
                    client.newWebSocket(request, listener)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the join frame for the picker's selected room. The userId becomes an empty string when
     * no user is logged in.
     */
    internal fun joinChatRoom(webSocket: WebSocket) {
        val socketMessageJSONObj = JSONObject()
        socketMessageJSONObj.put("action", "JoinToChatRoom")
        socketMessageJSONObj.put(
            "userId", PinkyPromiseApp.loggedInUser?.userdata?.id ?: ""
        )

        socketMessageJSONObj.put("ChatRoom", list.filter { it.isSelected == true }[0].id)

        val socketMessage = socketMessageJSONObj.toString()
        webSocket.send(socketMessage)
    }

    /**
     * The socket listener calls this on the main thread, so the runOnUiThread calls below run at
     * once.
     */
    internal fun onNewEventReceived(jsonString: String) {
        // getString throws when the frame has no type. Types not listed below are ignored.
        val eventJson = JSONObject(jsonString)
        when (eventJson.getString("type")) {
            "RECIVE_NEW_CHAT_MESSAGE" -> {
                val prevSize = roomMessages.size
                // The whole frame is parsed as a Datum, so the message fields are read from the
                // top level of the event.
                roomMessages.add(
                    gson.fromJson<GetMessagesResponse.Datum>(
                        jsonString,
                        GetMessagesResponse.Datum::class.java
                    )
                )
                val reward = roomMessages.last() as GetMessagesResponse.Datum
                val rewardFlag = reward.rewardFlag
                val gainedCoin = reward.coinsEarned
                // A reward flag of exactly 1 shows the coin popup for coinsEarned, whose !! throws
                // if it is missing.
                if (rewardFlag != null && rewardFlag == 1) {
                     runOnUiThread {
                         showPopup(gainedCoin!!)
                     }
                }
                // Only the new row is passed. A date header goes before it when its date differs
                // from the previous message, or when the list was empty.
                insertDatesInRoomMessagesAndNotifyAdapter(prevSize, roomMessages.size - 1)
                runOnUiThread {
                    // The last row is always the new message, since headers are inserted before
                    // it. The offset is 20 pixels from the top.
                    linearLayoutManager.scrollToPositionWithOffset(roomMessages.size - 1, 20) //offset
                }
                /*
                    marking the last seen msg id here -> because this case is received when a new msg is added
                 */
                selectedChatRoom.LastSeenMsgId =
                    (roomMessages.last() as GetMessagesResponse.Datum).ID
            }

            "RECEIVE_LikeUnlikeUpdates" -> {
                try {
                    // The update's fields sit in a nested Data object: ID, Like, Unlike,
                    // rewardFlag, UserID, UserFlag and AuthorID.
                    val updateData =
                        gson.fromJson(jsonString, JsonObject::class.java)
                    updateData.getAsJsonObject("Data").apply {
                        val messageId = this["ID"].asInt
                        val index =
                            roomMessages.indexOfFirst {
                                it is GetMessagesResponse.Datum && it.ID == messageId
                            }
                        // Updates for messages that are not loaded are ignored.
                        if (index != -1) {
                            (roomMessages[index] as GetMessagesResponse.Datum).run {
                                // Missing counts or flags become 0.
                                likeCount = this@apply["Like"]?.asInt ?: 0
                                dislikeCount = this@apply["Unlike"]?.asInt ?: 0
                                rewardFlag = this@apply["rewardFlag"]?.asInt ?: 0
                                val userId = this@apply["UserID"]?.asString
                                val userid = loggedInUser?.userdata?.id
                                // UserFlag is copied only when the update came from the logged-in
                                // user.
                                if (userId == userid) {
                                    userFlag = this@apply["UserFlag"]?.asInt ?: 0
                                }
                                runOnUiThread {
                                    // Saving and restoring the layout state around
                                    // notifyItemChanged keeps the scroll position in place while
                                    // the row is redrawn.
                                    val state = linearLayoutManager.onSaveInstanceState()
                                    adapter.notifyItemChanged(index)
                                    linearLayoutManager.onRestoreInstanceState(state)
                                }

                                // When the update grants a reward and this user wrote the message,
                                // the coin total is reloaded.
                                if (rewardFlag != null && rewardFlag == 1) {
                                    val Authid = this@apply["AuthorID"]?.asString
                                    if (Authid == loggedInUser?.userdata?.id) {
                                        runOnUiThread {
                                            getAllCoins()
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure, such as a missing ID, is logged and the event is dropped.
                    Log.e("InteractionEvent", e.toString())
                }
            }

        }
    }

    /**
     * Reports the newest loaded message ID for the room. With exit true, no network or an empty
     * list finishes the activity at once; otherwise exit is passed on to UpdateChatRoomListener.
     */
    private fun updateChatRoomActivity(exit: Boolean = false) {
        if (ConnectivityReceiver.isNetworkConnected(viewActivity())) {
            if (roomMessages.size == 0) {
                if (exit) {
                    finish()
                }
                // no room activity if no message is rendered
                return
            }
            val updateChatRoomActivityRequest = UpdateChatRoomActivityRequest(
                loggedInUser?.userdata?.id,
                selectedChatRoom.ChatRoomID,
                (roomMessages[roomMessages.size - 1] as GetMessagesResponse.Datum).ID.toString(),
                loggedInUser?.accesstoken
            )
            ChatRoomsService.updateChatRoomActivity(
                updateChatRoomActivityRequest,
                UpdateChatRoomListener(exit, this@ChatActivity)
            )
        } else if (exit) {
            finish()
        }
    }


    private fun setupChatRoom(room: ChatRoomsInfo = selectedChatRoom) {
        // The previous room's activity is reported first, while roomMessages and selectedChatRoom
        // still hold it. It runs with exit false, so the activity stays open.
        closeChatRoom()
        selectedChatRoom = room
        replyMsg = null
        // Known room IDs get their own icon on the left of the title. Every case keeps the down
        // arrow on the right.
        txtTitle.text = selectedChatRoom.ChatRoomName
        when (selectedChatRoom.ChatRoomID) {
            "Endometriosis" -> {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_endometriosis_new,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }

            "PregnancyFertility" -> {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pregnancy_new,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }
            "SexualWellness" -> {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_sexual_wellness_new,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }
            "PCOSandPCOD" -> {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_pcos_new,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }
            else -> {
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }
        }
        updateReplyMessageUI()
        // The list is cleared and redrawn before the fetch, so getMessages starts again from the
        // new room's latest message ID.
        roomMessages.clear()
        adapter.notifyDataSetChanged()
        getMessages()
    }



    /**
     * Shows the reward dialog with a chime and the coin count. Closing it plays the sparkle
     * animation and reloads the coin total.
     */
    private fun showPopup(coin: Int) {
        val layoutInflater = LayoutInflater.from(this)
        val customDialogView: View =
            layoutInflater.inflate(R.layout.dialog_inapp_popup_coin, null)
        val dialog = Dialog(this)
        dialog.setContentView(customDialogView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val lp =
            WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // The width is a fixed 900 pixels.
        lp.width = 900
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window?.attributes = lp
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()



        val sound = MediaPlayer.create(this, R.raw.chime_bell_ding)
        // The player releases itself when the sound ends.
        sound.setOnCompletionListener { it.release() }
        sound.start()

        val tvCoinText = customDialogView.findViewById<TextView>(R.id.tv_coin_txt)
        val tvCoinMsg = customDialogView.findViewById<TextView>(R.id.tv_coin_msg)
        val imgClose = customDialogView.findViewById<ImageView>(R.id.img_close)
        val imgCoinBadges = customDialogView.findViewById<ImageView>(R.id.img_coin_or_badges)

        tvCoinText.setText(getString(R.string.coin_popup_text, coin.toString()))
        tvCoinMsg.setText(getString(R.string.coin_popup_chatroom_msg))
        Glide.with(this).load(R.raw.reward_coin).into(imgCoinBadges)

        imgClose.setOnClickListener {
            dialog.dismiss()
            lottie_animation.visibility = View.VISIBLE
            lottie_animation.setAnimation(R.raw.sparkle)
            lottie_animation.playAnimation()
            // This activity is added as the animator listener, so onAnimationEnd hides the view
            // again.
            lottie_animation.addAnimatorListener(this)
            getAllCoins()
        }

    }


    /**
     * Scrolls to the room's last seen message. If it is not loaded, older pages are fetched one at
     * a time behind a dialog that only its Cancel button can close.
     */
    override fun onLastSeenMsg(message: GetMessagesResponse.Datum) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading message")
        progressDialog.setCancelable(false)
        progressDialog.setButton(
            ProgressDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { dialogInterface, _id ->
            callbackActiveFlag = false
            progressDialog.dismiss()
        }
        progressDialog.show()

        val scrollPosition = roomMessages.indexOfFirst {
            it is GetMessagesResponse.Datum && it.ID == selectedChatRoom.LastSeenMsgId
        }
        // If the message is already loaded, it scrolls there without any request.
        if (scrollPosition != -1) {
            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 20)
            progressDialog.dismiss()
        } else {
            val getMessagesCallback = object : GetMessagesCallback {
                // Each result searches again, and a miss asks for the next older page. The chain
                // ends when the message is found, when onError reports the end of history or a
                // refused request, or when Cancel clears callbackActiveFlag.
                override fun onMessagesReceived() {
                    if (!callbackActiveFlag) {
                        return
                    }
                    val index = roomMessages.indexOfFirst {
                        it is GetMessagesResponse.Datum && it.ID == selectedChatRoom.LastSeenMsgId
                    }
                    if (index != -1) {
                        runOnUiThread {
                            linearLayoutManager.scrollToPositionWithOffset(index, 20)
                        }
                        progressDialog.dismiss()
                    } else {
                        getMessages(this)
                    }
                }

                override fun onError(msg: String) {
                    showToast(msg)
                    progressDialog.dismiss()
                }
            }
            callbackActiveFlag = true
            getMessages(getMessagesCallback)
        }
    }

    /**
     * Runs the same search as onLastSeenMsg, but for the message's replyId, and clears
     * callbackActiveFlag once the target is found.
     */
    override fun onReplyMessageClick(message: GetMessagesResponse.Datum) {
        val progressDialog = ProgressDialog(
            this
        )
        progressDialog.setTitle("Loading message")
        progressDialog.setCancelable(false)

        progressDialog.setButton(
            ProgressDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { dialogInterface, _id ->
            callbackActiveFlag = false
            progressDialog.dismiss()
        }
        progressDialog.show()
        val scrollPosition = roomMessages.indexOfFirst {
            it is GetMessagesResponse.Datum && it.ID == message.replyId
        }

        if (scrollPosition != -1) {
            linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 20)
            progressDialog.dismiss()
        } else {
            val getMessagesCallback = object : GetMessagesCallback {
                override fun onError(msg: String) {
                    showToast(msg)
                    progressDialog.dismiss()
                }

                override fun onMessagesReceived() {
                    if (!callbackActiveFlag) {
                        return
                    }
                    val index = roomMessages.indexOfFirst {
                        it is GetMessagesResponse.Datum && it.ID == message.replyId
                    }
                    if (index != -1) {
                        runOnUiThread {
                            linearLayoutManager.scrollToPositionWithOffset(index, 20)
                        }
                        callbackActiveFlag = false
                        progressDialog.dismiss()
                    } else {
                        // This request passes the fetchStatus check in getMessages. If a fetch is
                        // still marked as running, onError ends the search with a toast.
                        getMessages(this)
                    }
                }
            }
            callbackActiveFlag = true
            getMessages(getMessagesCallback)
        }
    }

    /**
     * With the default exit false it only reports activity; onBackPressed passes true so the
     * activity finishes.
     */
    private fun closeChatRoom(exit: Boolean = false) {
        updateChatRoomActivity(exit)
    }

    /**
     * Shows the reply bar with the target's text while replyMsg is set, and hides it otherwise.
     */
    private fun updateReplyMessageUI() {

        if (replyMsg == null) {
            replyLayout.visibility = View.GONE
        } else {
            tvReply.text = replyMsg!!.text.toString()
            replyLayout.visibility = View.VISIBLE
        }

    }

    override fun onAnimationStart(animation: Animator?) {

    }

    /**
     * Hides the sparkle view that the reward dialog's close button made visible.
     */
    override fun onAnimationEnd(animation: Animator?) {
        lottie_animation.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator?) {
      }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    companion object {
        /**
         * One Gson instance is shared by both event types in onNewEventReceived.
         */
        val gson = Gson()
    }

    override fun onDestroy() {
        super.onDestroy()
        // the socket is opened asynchronously and may not exist yet
        if (::webSocketConnection.isInitialized) {
            // 1000 is the WebSocket normal-closure code.
            webSocketConnection.close(1000, "user pressed the backPress")
        }
    }
}

/**
 * OkHttp calls these methods on its own thread, so each change to the activity's views or message
 * list goes through runOnUiThread.
 */
class ChatSocketListener(
    private val chatActivity: ChatActivity
) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // The toast and the connection flag are set on the main thread. The join frame is sent
        // right away from the socket thread.
        chatActivity.runOnUiThread(Runnable {
            Toast.makeText(chatActivity, "Connection Established", Toast.LENGTH_SHORT).show()
            chatActivity.isConnectionEstablished = true
        })
        // Login or join the chat room when the socket is established
        chatActivity.joinChatRoom(webSocket)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        println("text -> $text")
        // Every text frame is handed to the activity for parsing by its type field, on the main
        // thread, where roomMessages and the adapter are changed.
        chatActivity.runOnUiThread { chatActivity.onNewEventReceived(text) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // The failure is only printed. No reconnect is tried here, and isConnectionEstablished
        // keeps its value.
        super.onFailure(webSocket, t, response)
        println("SocketEvent -> onFailure")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Closing is only printed; a room switch opens a new socket through connectWebSocket
        // instead.
        super.onClosed(webSocket, code, reason)
        println("SocketEvent -> onClosed$code")
    }
}
