/*
 * Keeps one process-wide application object that reports app start and stop to a notification
 * service, and offers shared helpers for JSON request bodies and preference storage. At creation
 * it registers itself with the process lifecycle, so ON_START calls OnAppOpenAPI and ON_STOP sends
 * a close event with the stored user id. The logged-in user is kept as JSON in preferences,
 * written by setLoggedInUser and parsed again on every read. Replies to the open event can trigger
 * local broadcasts that screens listen for to show dialogs. The companion helpers need
 * appInstance, which the constructor sets first.
 */
package com.prinovan

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prinovan.dialog.ShareAppDialog
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.Data
import com.prinovan.mvvm.models.response.OnAppOpenResponse
import com.prinovan.notification.NotificationServices
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Observes the whole process rather than one activity, so the annotated methods fire when the
 * first activity starts and after the last one stops.
 */
class PinkyPromiseApp : Application(), LifecycleObserver {

    private val TAG = PinkyPromiseApp::class.java.simpleName
    private lateinit var activity: Context

    init {
        // Setting appInstance during construction, before onCreate, lets the lazy pref and every
        // companion helper work from then on; a call made earlier throws because the lateinit is
        // still unset.
        appInstance = this
    }

    override fun onCreate() {
        super.onCreate()
        // Registering here ties onAppForegrounded and onAppBackgrounded to the process lifecycle,
        // so the first launch also gets an ON_START.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // When nobody is logged in, the user id passed on is null.
        FirebaseAnalytics.getInstance(applicationContext).setUserId(getLoggedInUser()?.userdata?.id)

        val curr = System.currentTimeMillis()
        // The 0L default means a device with no stored time gets a delta equal to the whole
        // current clock value, far more than a week, so the dialog is not offered.
        val last = preferenceGetLong("LAST_LOGIN_TIME", 0L)

        val delta = curr - last
        // Offer the share dialog only within one week (in ms) of the last login
        if (getLoggedInUser() != null &&
            !preferenceGetBoolean("CLICKED_APP_SHARE_DIALOG") &&
            delta < 604800000L
        ) {
            // The wait runs on a fresh scope that is not tied to any lifecycle, and only receivers
            // registered when the delay ends get the broadcast.
            CoroutineScope(Dispatchers.IO).launch {
                delay(ShareAppDialog.DEFAULT_SHOW_DIALOG_SUSPEND_DURATION)
                LocalBroadcastManager
                    .getInstance(applicationContext)
                    .sendBroadcast(Intent("com.prinovan.SHOW_SHARE_APP_DIALOG"))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Log.d("Application", "App in background")
        val userId = getLoggedInUser()?.userdata?.id
        // A null id is sent as is when no user is stored.
        NotificationServices.sendAppCloseEvent(AppCloseEventRequest(userId))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Log.d("Application", "App in foreground")
        // The helper itself skips the request when the device is offline.
        OnAppOpenAPI()
    }

    companion object {
        /**
         * Holds the last reply whose status was RESPONSE_OK. It stays null until one arrives, and
         * error replies do not clear it.
         */
        internal var response: OnAppOpenResponse? = null

        /**
         * Throws if called before the application object is constructed, as the lateinit is then
         * unset.
         */
        fun the(): PinkyPromiseApp {
            return appInstance
        }

        fun getRequest(obj: Any): RequestBody {
            // Because this uses the @Expose-only Gson, fields without that annotation are left out
            // of the request body.
            return getRequest(getGsonWithExpose()!!.toJson(obj))
        }

        private fun getRequest(reqString: String): RequestBody {
            return RequestBody.create(Constants.ApiHeaders.API_TYPE_JSON.toMediaTypeOrNull(), reqString)
        }

        private var mGson: Gson? = null
        fun getGsonWithExpose(): Gson? {
            // Any earlier instance is dropped, so mGson holds only the latest one.
            if (mGson != null) {
                mGson = null
            }
            // A new Gson is built on every call. Only @Expose fields are written or read, so
            // stored users and request bodies carry just those fields. The new one is returned
            // itself: another thread may clear mGson in between.
            val gson = GsonBuilder().setLenient().excludeFieldsWithoutExposeAnnotation().create()
            mGson = gson
            return gson
        }

        private var mGsonExcludeExpose: Gson? = null
        fun getGsonWithoutExpose(): Gson? {
            if (mGsonExcludeExpose != null) {
                mGsonExcludeExpose = null
            }
            mGsonExcludeExpose = GsonBuilder().setLenient().create()
            return mGsonExcludeExpose
        }

        /****************** SharedPreferences  */

        lateinit var appInstance: PinkyPromiseApp
        /**
         * Returns the same value as appInstance under a distinct JVM name.
         */
        @JvmName("appInstanceOf") fun getAppInstance() = appInstance

        /**
         * Opened lazily on first use through appInstance, so the init block must have run.
         */
        private val pref: SharedPreferences by lazy {
            appInstance.getSharedPreferences(Constants.SharedPref.PREF_FILE, Context.MODE_PRIVATE)
        }

        /**
         * A single editor is shared by every writer, and each put is followed by apply, which
         * updates memory at once and writes to disk asynchronously.
         */
        private val editor: SharedPreferences.Editor by lazy {
            pref.edit()
        }

        fun preferencePutDouble(key: String, value: Double) {
            // SharedPreferences has no double type, so the value's raw 64-bit pattern is stored in
            // a long slot and reads back bit for bit.
            editor.putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()
        }

        fun preferenceGetDouble(key: String, defaultValue: Double): Double {
            // The default goes through the same conversion, so a missing key returns defaultValue
            // unchanged.
            return java.lang.Double.longBitsToDouble(pref.getLong(key, java.lang.Double.doubleToRawLongBits(defaultValue)))
        }

        fun preferencePutBoolean(key: String, value: Boolean) {
            editor.putBoolean(key, value).apply()
        }

        fun preferenceGetBoolean(key: String, defaultValue: Boolean = false): Boolean {
            return pref.getBoolean(key, defaultValue)
        }

        fun preferencePutString(key: String, value: String) {
            editor.putString(key, value).apply()
        }

        fun preferenceGetString(key: String, defaultValue: String): String? {
            return pref.getString(key, defaultValue)
        }

        fun preferencePutLong(key: String, value: Long) {
            editor.putLong(key, value).apply()
        }

        fun preferenceGetLong(key: String, defaultValue: Long): Long {
            return pref.getLong(key, defaultValue)
        }

        fun setLoggedInUser(user: Data?) {
            // The temporary user is cleared first, so a login change never leaves an old temporary
            // user beside the new main one.
            setTempLoggedInUserData(null)
            if (user != null)
                // A null user is stored as the empty string, which getLoggedInUser reads as no
                // user.
                editor.putString("LOGIN_USER_DATA", getGsonWithExpose()!!.toJson(user)).apply()
            else editor.putString("LOGIN_USER_DATA", "").apply()
        }

        fun setTempLoggedInUserData(user: Data?) {
            if (user != null)
                editor.putString("LOGIN_USER_DATA_TEMP", getGsonWithExpose()!!.toJson(user)).apply()
            else editor.putString("LOGIN_USER_DATA_TEMP", "").apply()
        }

        fun getLoggedInUser(): Data? {
            // A missing or empty value maps to null. Otherwise the JSON is parsed on each call, so
            // callers get a fresh Data, and changes to it are kept only after setLoggedInUser.
            val user = pref.getString("LOGIN_USER_DATA", "")
            return if (!user.isNullOrEmpty())
                getGsonWithExpose()?.fromJson(
                    user,
                    Data::class.java
                )
            else null
        }

        fun getTempLoggedInUser(): Data? {
            val user = pref.getString("LOGIN_USER_DATA_TEMP", "")
            return if (!user.isNullOrEmpty())
                getGsonWithExpose()?.fromJson(
                    user,
                    Data::class.java
                )
            else null
        }

        // Property forms of the user accessors above, as most callers write them.
        var loggedInUser: Data?
            @JvmName("loggedInUserValue") get() = getLoggedInUser()
            @JvmName("loggedInUserValue") set(user) = setLoggedInUser(user)
        val tempLoggedInUser: Data?
            @JvmName("tempLoggedInUserValue") get() = getTempLoggedInUser()
        /**
         * Reads the same temporary slot as tempLoggedInUser, and its setter writes that slot
         * without touching the main user.
         */
        var tempLoggedInUserData: Data?
            get() = getTempLoggedInUser()
            @JvmName("tempLoggedInUserDataValue") set(user) = setTempLoggedInUserData(user)

        fun preferenceRemoveKey(key: String) {
            editor.remove(key).apply()
        }

        fun clearPreference() {
            // Removes every key in this preference file, including both stored users and the
            // share-dialog flag.
            editor.clear().apply()
        }

        fun OnAppOpenAPI() {
            // Nothing is sent when offline, and no later attempt follows.
            if (ConnectivityReceiver.isNetworkConnected(appInstance)) {
                val userId = getLoggedInUser()?.userdata?.id
                NotificationServices.sendAppOpenEvent(
                    AppOpenEventRequest(userId),
                    object : ResponseListener<OnAppOpenResponse> {
                        override fun onSuccess(dataWrapper: OnAppOpenResponse) {
                            // Replies with any other status are ignored and leave response as it
                            // was.
                            if (dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                response = dataWrapper
                                val sessionEarningFlag = response?.rewardFlag
                                val refereeRewardFlag = response?.refereeRewardFlag
                                val coinsEarnedInSession = response?.coinsEarned
                                // Only a rewardFlag of exactly 1 shows the coin dialog, with the
                                // session's coinsEarned as the extra; that value may be null.
                                if (sessionEarningFlag != null && sessionEarningFlag == 1) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        LocalBroadcastManager.getInstance(appInstance)
                                            .sendBroadcast(
                                                Intent("com.prinovan.SHOW_COIN_BADGES_DIALOG").putExtra(
                                                    "coinsEarned",
                                                    coinsEarnedInSession as Serializable?
                                                )
                                            )
                                    }
                                }
                                // This check does not depend on the session branch, so one reply
                                // can send two broadcasts with the same action. Referee coins are
                                // summed over the list: entries with 5, 10 and 20 coins send 35. A
                                // null coins entry throws here.
                                if (refereeRewardFlag != null && refereeRewardFlag == 1) {
                                    val userdata = dataWrapper.refereeRewardData
                                    if (!userdata.isNullOrEmpty()) {
                                        var totalRefreeCoin = 0
                                        for (data in userdata) {
                                            totalRefreeCoin += data.coins!!
                                        }
                                        CoroutineScope(Dispatchers.IO).launch {
                                            LocalBroadcastManager.getInstance(appInstance)
                                                .sendBroadcast(
                                                    Intent("com.prinovan.SHOW_COIN_BADGES_DIALOG").putExtra(
                                                        "coinsEarned",
                                                        totalRefreeCoin
                                                    )
                                                )
                                        }
                                    }
                                }
                            }
                        }

                        // On error nothing changes: response keeps its earlier value and no
                        // broadcast is sent.
                        override fun onError(error: APIError?) {}
                    })
            }
        }

    }
}
