/*
 * Screen where a user picks chat-room interests before reaching the home screen. onCreate takes a
 * CreateAccountRequest from the intent and starts fetching all chat rooms, filling userChatRooms
 * with one inactive entry per room, keyed by room name. Each of the four option labels toggles its
 * room's active flag and check icon, but only once a room with the matching string-resource name
 * has loaded. Submit validates, puts every room entry on the request and sends it with the
 * temporary user's token. On an OK status the temporary user becomes the logged-in user with the
 * returned userdata, HomeActivity starts and Utility.closeAllScreens runs.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.prinovan.CreateAccountRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.GetAllChatRoomsResponse
import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService

class BeforeWeStartActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null unless the intent carries ACCOUNT_REQUEST; submit dereferences it with !!, so it
     * throws if the extra was missing.
     */
    private var request: CreateAccountRequest? = null
    private var TAG: String = this::class.java.simpleName

    /**
     * Keys are room names from the server, while the option handlers look up string resources, so
     * a toggle works only when both texts match exactly; the map is empty until the fetch
     * succeeds.
     */
    private var userChatRooms: HashMap<String, GetUserChatRoomsPreferencesResponse.ChatRoomsInfo> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_before_we_start)
        // Registers this screen with Utility under its class name; a successful submit later calls
        // Utility.closeAllScreens.
        Utility.addActivities(TAG, this)
        findViewById<TextView>(R.id.txtSubmit).setOnClickListener(this)
        findViewById<TextView>(R.id.txtSexualWellness).setOnClickListener(this)
        findViewById<TextView>(R.id.txtPregnancy).setOnClickListener(this)
        findViewById<TextView>(R.id.txtPCOS).setOnClickListener(this)
        findViewById<TextView>(R.id.txtEndometriosis).setOnClickListener(this)

        if (intent.hasExtra("ACCOUNT_REQUEST")) {
            request = intent.getSerializableExtra("ACCOUNT_REQUEST") as CreateAccountRequest
        }
        // A new fetch runs on every onCreate; the map is only filled in the success callback, not
        // here.
        initChatRoomsDialog()
    }

    override fun viewActivity(): Activity {
        return this
    }

    /**
     * An empty map means the rooms never loaded, so submit is let through with no preferences;
     * otherwise one active room is enough, e.g. four loaded rooms all false fail.
     */
    private fun validate(): Boolean {
        if (userChatRooms.size == 0) return true

        for(l in userChatRooms.values) {
            if(l.active == true)
                return true
        }
        // A false result also makes onClick show its own toast, so the user sees two messages.
        showToast("Select at least one preference")
        return false
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.txtSubmit)) {
            if (validate()) {
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    // Both active and inactive entries are sent, each with its priority, not only
                    // the selected ones.
                    val infos = ArrayList<GetUserChatRoomsPreferencesResponse.ChatRoomsInfo>()
                    infos.addAll(userChatRooms.values)
                    request!!.data = infos
                    // Uses the temporary user's token; if tempLoggedInUser is null, a null token
                    // is passed.
                    UserService.updateUserChatroom(PinkyPromiseApp.tempLoggedInUser?.accesstoken, request!!,
                        object : ResponseListener<CreateAccountResponse> {
                            override fun onSuccess(dataWrapper: CreateAccountResponse) {
                                hideProgress()
                                // Any other status only hides the progress, leaving the user on
                                // this screen with no message.
                                if(dataWrapper.status!= null && dataWrapper.status.equals(Constants.APIResponseCode.RESPONSE_OK)) {
                                    // apply sets userdata on the temporary user, and that same
                                    // object becomes loggedInUser.
                                    PinkyPromiseApp.loggedInUser = PinkyPromiseApp.tempLoggedInUser?.apply { userdata = dataWrapper.data }
                                    startActivity(Intent(this@BeforeWeStartActivity, HomeActivity::class.java))
                                    // Runs after HomeActivity is started, so only the screens
                                    // registered earlier are closed.
                                    Utility.closeAllScreens()
                                }
                            }

                            override fun onError(error: APIError?) {
                                hideProgress()
                                // Throws if error or its httpErrorMessage is null.
                                showToast(error?.httpErrorMessage!!)
                            }
                        })
                } else {
                    showToast(viewActivity().getString(R.string.no_internet_message))
                }
            } else {
                showToast("Please select your interest")
            }
        } else if (v == findViewById<TextView>(R.id.txtSexualWellness)) {
            // Missing key means the fetch failed or no room has this exact name; nothing is
            // toggled.
            if(!userChatRooms.containsKey(getString(R.string.sexual_wellness))) {
                showToast("This option has not loaded")
                return
            }
            // Throws if active is null; entries built by initChatRoomsDialog always start false.
            // The check icon sits in the right-hand drawable slot, and clearing all four slots
            // removes it.
            if (userChatRooms.get(getString(R.string.sexual_wellness))!!.active!!) {
                findViewById<TextView>(R.id.txtSexualWellness).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms.get(getString(R.string.sexual_wellness))!!.active = false
           } else {
                findViewById<TextView>(R.id.txtSexualWellness).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms.get(getString(R.string.sexual_wellness))!!.active = true
            }
        }else if (v == findViewById<TextView>(R.id.txtPregnancy)) {
            // Same toggle as above, for the pregnancy and fertility room.
            if(!userChatRooms.containsKey(getString(R.string.pregnancy_fertility))) {
                showToast("This option has not loaded")
                return
            }
            if (userChatRooms.get(getString(R.string.pregnancy_fertility))!!.active!!) {
                findViewById<TextView>(R.id.txtPregnancy).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms.get(getString(R.string.pregnancy_fertility))!!.active = false
            } else {
                findViewById<TextView>(R.id.txtPregnancy).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms.get(getString(R.string.pregnancy_fertility))!!.active = true
            }
        }else if (v == findViewById<TextView>(R.id.txtPCOS)) {
            // Same toggle as above, for the PCOS room.
            if(!userChatRooms.containsKey(getString(R.string.pcos_amp_pcod))) {
                showToast("This option has not loaded")
                return
            }
            if (userChatRooms.get(getString(R.string.pcos_amp_pcod))!!.active!!) {
                findViewById<TextView>(R.id.txtPCOS).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms.get(getString(R.string.pcos_amp_pcod))!!.active = false
            } else {
                findViewById<TextView>(R.id.txtPCOS).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms.get(getString(R.string.pcos_amp_pcod))!!.active = true
            }
        }else if (v == findViewById<TextView>(R.id.txtEndometriosis)) {
            // Same toggle as above, for the endometriosis room.
            if(!userChatRooms.containsKey(getString(R.string.endometriosis))) {
                showToast("This option has not loaded")
                return
            }
            if (userChatRooms.get(getString(R.string.endometriosis))!!.active!!) {
                findViewById<TextView>(R.id.txtEndometriosis).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms.get(getString(R.string.endometriosis))!!.active = false
            } else {
                findViewById<TextView>(R.id.txtEndometriosis).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms.get(getString(R.string.endometriosis))!!.active = true
            }
        }
    }

    /*
         API to get all the chat rooms.
        */
    private fun initChatRoomsDialog() {
        // 1. call api to fetch all chat rooms
        // 1.1 hit the API
        if (!ConnectivityReceiver.isNetworkConnected(this)) {
            // Returning here leaves the map empty, so validate later allows submit without
            // preferences.
            showToast(getString(R.string.no_internet_message))
            return
        }

        showProgress()

        // The result arrives in a callback; until then the option taps report that the option has
        // not loaded.
        ChatRoomsService.getAllChatRooms(object : ResponseListener<GetAllChatRoomsResponse> {
            override fun onSuccess(dataWrapper: GetAllChatRoomsResponse) {
                hideProgress()
                // A null or non-OK status leaves the map empty, so submit goes through validate
                // without preferences.
                if (dataWrapper.status == null || dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                    showToast("Preferences have not loaded properly, Confirm directly")
                    return
                }

                val allChatRooms: ArrayList<GetAllChatRoomsResponse.ChatRoomsInfo>? = dataWrapper.chatRooms
                // loop over allChatRooms and initialize hashMap(userChatRooms)
                // in hashmap we use roomName as key and userChatRoom as value
                var i = 0
                // Throws if the response has an OK status but a null room list.
                for (currentRoom in allChatRooms!!) {
                    val info = GetUserChatRoomsPreferencesResponse.ChatRoomsInfo()

                    info.chatRoomID = currentRoom.chatRoomID
                    info.infoId = currentRoom.id
                    info.chatRoomName = currentRoom.name
                    // intially all chatrooms are not active
                    info.active = false
                    // assuming the API returns rooms in correct
                    // priority order.
                    info.priority = i

                    // no messages seen as by now
                    info.lastSeenMsgId = 0
                    // Priority follows response order: the first room gets 0 and the second gets
                    // 1. A repeated name replaces the earlier entry, which leaves a gap, e.g.
                    // priorities 0 and 2.
                    i++
                    userChatRooms.put(info.chatRoomName!!, info)
                }
            }

            override fun onError(error: APIError?) {
                hideProgress()
                // As with a failed status, the map stays empty and submit is still allowed.
                showToast("Preferences have not loaded properly, Confirm directly")
            }
        })
    }
}
