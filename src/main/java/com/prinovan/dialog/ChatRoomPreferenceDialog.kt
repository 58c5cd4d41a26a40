/*
 * Shows a dialog where the user picks which of four topic chat rooms to join, loads the data from
 * the server and sends back the choices. After onCreateView wires the click handlers,
 * initChatRoomsDialog fetches every room and fills userChatRooms with inactive entries keyed by
 * room name. updateUserPrefs then copies in the user's saved settings, and updateFields draws
 * check marks. Tapping a row flips one entry's active flag and its check mark, and submit sends
 * every entry in the map. The host closes the dialog through ChatRoomClickListener; this code
 * never calls dismiss itself.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prinovan.GetMyChatRoomsRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.UpdateUserChatRoomsRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetAllChatRoomsResponse
import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.ResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context passed in, not the fragment's own context, is used for string lookups, toasts, the
 * progress dialog and the network check.
 */
class ChatRoomPreferenceDialog(
    internal var context: Context,
    internal var chatRoomClickListener: ChatRoomClickListener
) : DialogFragment() {
    /**
     * Set in onCreateView; the click handlers and updateFields read it, so they only work after
     * the view has been created.
     */
    private lateinit var rootView: View

    /**
     * Keyed by the room name the server sends, while the click handlers look up localized string
     * resources, so a row responds only if the server name matches that string exactly. The same
     * entry objects go into the update request on submit.
     */
    internal var userChatRooms: HashMap<String, GetUserChatRoomsPreferencesResponse.ChatRoomsInfo> = HashMap()

    /**
     * Cancel is raised on the close button, when there is no network, and when loading all rooms
     * or submitting fails; confirm is raised only after a successful update.
     */
    interface ChatRoomClickListener {
        fun cancelChatPreferenceDialog()
        fun confirmChatPreference()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is called in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.customDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_chat_room_preference_layout, container, false)

        val imgCancel = rootView.findViewById<ImageView>(R.id.imgCancel)
        // Closing sends nothing, so any toggles made in userChatRooms are discarded.
        imgCancel?.setOnClickListener {
            chatRoomClickListener.cancelChatPreferenceDialog()
        }

        val txtSubmit = rootView.findViewById<TextView>(R.id.txtSubmit)
        txtSubmit?.setOnClickListener {
            triggerChatRoomsUpdate()
        }

        // Taps are ignored until the map holds this room, for example while the first request is
        // still running. Otherwise the flag is read as non-null and flipped together with the
        // right-hand ic_checked drawable: if active is true, the drawable is cleared and the flag
        // set to false, and a second tap restores both.
        rootView.findViewById<TextView>(R.id.txtSexualWellness).setOnClickListener {
            if (!(userChatRooms.containsKey(context.getString(R.string.sexual_wellness)))) return@setOnClickListener

            val active = userChatRooms[context.getString(R.string.sexual_wellness)]!!.active!!
            if (active) {
                rootView.findViewById<TextView>(R.id.txtSexualWellness).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms[context.getString(R.string.sexual_wellness)]!!.active = false
            } else {
                rootView.findViewById<TextView>(R.id.txtSexualWellness).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms[context.getString(R.string.sexual_wellness)]!!.active = true
            }
        }
        // Same toggle as above, for the room named by pregnancy_fertility.
        rootView.findViewById<TextView>(R.id.txtPregnancy).setOnClickListener {
            if (!(userChatRooms.containsKey(context.getString(R.string.pregnancy_fertility)))) return@setOnClickListener

            val active = userChatRooms[context.getString(R.string.pregnancy_fertility)]!!.active!!
            if (active) {
                rootView.findViewById<TextView>(R.id.txtPregnancy).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms[context.getString(R.string.pregnancy_fertility)]!!.active = false
            } else {
                rootView.findViewById<TextView>(R.id.txtPregnancy).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms[context.getString(R.string.pregnancy_fertility)]!!.active = true
            }
        }
        // Same toggle, for the room named by pcos_amp_pcod.
        rootView.findViewById<TextView>(R.id.txtPCOS).setOnClickListener {
            if (!(userChatRooms.containsKey(context.getString(R.string.pcos_amp_pcod)))) return@setOnClickListener

            val active = userChatRooms[context.getString(R.string.pcos_amp_pcod)]!!.active!!
            if (active) {
                rootView.findViewById<TextView>(R.id.txtPCOS).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms[context.getString(R.string.pcos_amp_pcod)]!!.active = false
            } else {
                rootView.findViewById<TextView>(R.id.txtPCOS).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms[context.getString(R.string.pcos_amp_pcod)]!!.active = true
            }
        }
        // Same toggle, for the room named by endometriosis.
        rootView.findViewById<TextView>(R.id.txtEndometriosis).setOnClickListener {
            if (!(userChatRooms.containsKey(context.getString(R.string.endometriosis)))) return@setOnClickListener

            val active = userChatRooms[context.getString(R.string.endometriosis)]!!.active!!
            if (active) {
                rootView.findViewById<TextView>(R.id.txtEndometriosis).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userChatRooms[context.getString(R.string.endometriosis)]!!.active = false
            } else {
                rootView.findViewById<TextView>(R.id.txtEndometriosis).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                userChatRooms[context.getString(R.string.endometriosis)]!!.active = true
            }
        }
        // Loading starts only after every handler is attached; the handlers stay inert until the
        // map is filled.
        initChatRoomsDialog()
        return rootView
    }

    private fun initChatRoomsDialog() {
        // Without a network, no request is made; the host is asked to cancel straight away.
        if (!ConnectivityReceiver.isNetworkConnected(context)) {
            showToast(getString(R.string.no_internet_message))
            chatRoomClickListener.cancelChatPreferenceDialog()
            return
        }

        showProgress()

        ChatRoomsService.getAllChatRooms(object : ResponseListener<GetAllChatRoomsResponse> {
            override fun onSuccess(dataWrapper: GetAllChatRoomsResponse) {
                // Each callback switches to Dispatchers.Main before it touches the progress
                // dialog, toasts or the listener.
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()

                    if (dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(dataWrapper.message!!)
                        chatRoomClickListener.cancelChatPreferenceDialog()
                    } else {
                        // Priority follows the server's list order from 0, so three rooms get 0, 1
                        // and 2. If two rooms share a name, the later one replaces the earlier in
                        // the map, but the counter still advances.
                        var sequence = 0
                        dataWrapper.chatRooms!!.forEach { room ->
                            val chatRoomInfo = GetUserChatRoomsPreferencesResponse.ChatRoomsInfo()
                            chatRoomInfo.chatRoomID = room.chatRoomID
                            chatRoomInfo.infoId = room.id
                            chatRoomInfo.chatRoomName = room.name
                            chatRoomInfo.active = false
                            chatRoomInfo.priority = sequence++
                            chatRoomInfo.lastSeenMsgId = 0
                            userChatRooms[chatRoomInfo.chatRoomName!!] = chatRoomInfo
                        }
                        // Chained here because updateUserPrefs only updates names already in the
                        // map; run first, it would find nothing to update.
                        updateUserPrefs()
                    }
                }
            }

            override fun onError(error: APIError?) {
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                    chatRoomClickListener.cancelChatPreferenceDialog()
                }
            }
        })
    }

    /**
     * Only adds check marks for active rooms and never clears them, relying on the layout starting
     * without drawables. It switches to Main itself because updateUserPrefs calls it directly from
     * its callback.
     */
    private fun updateFields() {
        CoroutineScope(Dispatchers.Main).launch {
            if (userChatRooms.containsKey(context.getString(R.string.sexual_wellness))) {
                val active = userChatRooms[context.getString(R.string.sexual_wellness)]!!.active!!
                if (active) {
                    rootView.findViewById<TextView>(R.id.txtSexualWellness).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                }
            }

            if (userChatRooms.containsKey(context.getString(R.string.pregnancy_fertility))) {
                val active = userChatRooms[context.getString(R.string.pregnancy_fertility)]!!.active!!
                if (active) {
                    rootView.findViewById<TextView>(R.id.txtPregnancy).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                }
            }

            if (userChatRooms.containsKey(context.getString(R.string.pcos_amp_pcod))) {
                val active = userChatRooms[context.getString(R.string.pcos_amp_pcod)]!!.active!!
                if (active) {
                    rootView.findViewById<TextView>(R.id.txtPCOS).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                }
            }

            if (userChatRooms.containsKey(context.getString(R.string.endometriosis))) {
                val active = userChatRooms[context.getString(R.string.endometriosis)]!!.active!!
                if (active) {
                    rootView.findViewById<TextView>(R.id.txtEndometriosis).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
                }
            }
        }
    }

    /**
     * Checks the network again because it runs as a second request after the room list has loaded.
     */
    internal fun updateUserPrefs() {
        if (!ConnectivityReceiver.isNetworkConnected(context)) {
            showToast(getString(R.string.no_internet_message))
            chatRoomClickListener.cancelChatPreferenceDialog()
            return
        }

        // The progress dialog is shown on the UI thread only when the fragment is still attached
        // to an activity.
        activity?.runOnUiThread {
            showProgress()
        }

        // The id and token of the logged-in user identify whose saved settings are requested.
        val userId = PinkyPromiseApp.loggedInUser?.userdata?.id!!
        val accesstoken = PinkyPromiseApp.loggedInUser?.accesstoken!!

        val request = GetMyChatRoomsRequest(userId, accesstoken)

        ChatRoomsService.getUserChatRoomsPreferences(request, object : ResponseListener<GetUserChatRoomsPreferencesResponse> {
            override fun onSuccess(dataWrapper: GetUserChatRoomsPreferencesResponse) {
                hideProgress()
                // On a non-OK status, the dialog stays open and every room keeps the inactive seed
                // values, so submitting without toggling sends all rooms as inactive.
                if (dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                    // Toasts need the main thread.
                    CoroutineScope(Dispatchers.Main).launch { showToast("Couldn't load your saved preferences") }
                } else {
                    // Saved rooms whose name is not in the map are skipped. Matching entries take
                    // the saved active flag, last seen message id and priority, replacing the
                    // list-order priority.
                    dataWrapper.data!!.chatRooms!!.forEach { room ->
                        if (userChatRooms.containsKey(room.chatRoomName)) {
                            userChatRooms[room.chatRoomName]!!.active = room.active
                            userChatRooms[room.chatRoomName]!!.lastSeenMsgId = room.lastSeenMsgId
                            userChatRooms[room.chatRoomName]!!.priority = room.priority
                        }
                    }
                    updateFields()
                }
            }

            // Unlike the other failures, this one only shows a toast and leaves the dialog open
            // with the seed values.
            override fun onError(error: APIError?) {
                hideProgress()
                CoroutineScope(Dispatchers.Main).launch { showToast("Couldn't load your saved preferences") }
            }
        })
    }

    /**
     * Sends the whole map, not just the active rooms, so the server receives every room with its
     * flag, priority and last seen message id.
     */
    private fun triggerChatRoomsUpdate() {
        if (!ConnectivityReceiver.isNetworkConnected(context)) {
            showToast(getString(R.string.no_internet_message))
            chatRoomClickListener.cancelChatPreferenceDialog()
            return
        }

        showProgress()

        val chatRooms = ArrayList<GetUserChatRoomsPreferencesResponse.ChatRoomsInfo>()
        // Copied into an ArrayList because the request takes a list, not the map's values
        // collection.
        chatRooms.addAll(userChatRooms.values)

        val request = UpdateUserChatRoomsRequest(
            PinkyPromiseApp.loggedInUser?.userdata?.id!!,
            PinkyPromiseApp.loggedInUser?.accesstoken!!,
            chatRooms)

        ChatRoomsService.updateChatRooms(request, object:ResponseListener<BaseResponse>{
            override fun onSuccess(dataWrapper: BaseResponse) {
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()

                    // A non-OK status shows the server message and cancels; an OK status shows a
                    // toast and then confirms.
                    if (dataWrapper.status != Constants.APIResponseCode.RESPONSE_OK) {
                        showToast(dataWrapper.message!!)
                        chatRoomClickListener.cancelChatPreferenceDialog()
                    } else {
                        showToast("Updated Preferences Successfully")
                        chatRoomClickListener.confirmChatPreference()
                    }
                }
            }

            override fun onError(error: APIError?) {
                CoroutineScope(Dispatchers.Main).launch {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                    chatRoomClickListener.cancelChatPreferenceDialog()
                }
            }
        })
    }

    /**
     * Uses Utility's single progress dialog, and hideProgress takes no handle, so each show is
     * closed by the next hide call.
     */
    fun showProgress() {
        Utility.showProgressDialog(context, "")
    }

    fun hideProgress() {
        Utility.hideProgressDialog()
    }

    /**
     * Short toast built with the constructor context, so it does not depend on the fragment still
     * being attached.
     */
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
