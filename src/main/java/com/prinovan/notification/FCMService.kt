/*
 * Receives Firebase Cloud Messaging tokens and messages. A new or fetched token is sent to the
 * server through NotificationServices only when a user is logged in. It is cached in preferences
 * under FCM_DEVICE_TOKEN only after the server answers RESPONSE_OK, so an unconfirmed token is
 * sent again on the next fetch or refresh. A message with a notification payload is shown on the
 * General channel, and tapping it opens HomeActivity with any additionalData passed along.
 */
package com.prinovan.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.UpdateDeviceTokenRequest
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.utils.Constants
import com.prinovan.webservice.ResponseListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FCMService : FirebaseMessagingService() {


    companion object {
        const val TAG = "FCMService"
        /**
         * A pair of channel id and user-visible channel name, both General, passed as first and
         * second to sendNotification.
         */
        val CHANNEL_ID_GENERAL = "General" to "General"

        /**
         * Returns at once while a confirmed token is cached, so Firebase is only asked when no
         * token has been stored yet. The listener runs asynchronously once the token task
         * completes.
         */
        fun fetchToken() {
            val token = PinkyPromiseApp.preferenceGetString("FCM_DEVICE_TOKEN", "")
            if (!token.isNullOrEmpty())
                return
            FirebaseMessaging.getInstance().token.addOnCompleteListener({ task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                val token: String = task.result
                sendDeviceTokenToServer(token)
                // Log the token
                Log.d(TAG, "Fetched FCM Token: " + token)
            })
        }


        /**
         * Skips the request when the token equals the cached one. With no logged-in user the token
         * is neither sent nor cached, so a later fetchToken asks Firebase again.
         */
        private fun sendDeviceTokenToServer(token: String) {
            val deviceToken: String? = PinkyPromiseApp.preferenceGetString("FCM_DEVICE_TOKEN", "")
            if (deviceToken == token)
                return
            if (null != PinkyPromiseApp.getLoggedInUser()?.userdata) {
                NotificationServices.sendDeviceTokenToServer(UpdateDeviceTokenRequest(PinkyPromiseApp.getLoggedInUser()?.userdata?.email, token),
                    object : ResponseListener<BaseResponse> {
                        override fun onSuccess(dataWrapper: BaseResponse) {
                            // Only a RESPONSE_OK status stores the token; any other status leaves
                            // the cache unchanged.
                            if (null != dataWrapper.status && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                PinkyPromiseApp.preferencePutString("FCM_DEVICE_TOKEN", token)
                            }
                        }
                    })
            }
        }

    }


    /**
     * Firebase calls this when the token changes; the token goes through the same cache and login
     * checks as a fetched one.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendDeviceTokenToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
            var additionalData = ""
            // The payload key arrives on the intent with the gcm.notification. prefix. Without it,
            // additionalData stays empty and sendNotification adds no extra.
            if (remoteMessage.toIntent().hasExtra("gcm.notification.additionalData")) {
                additionalData = remoteMessage.toIntent().extras?.getString("gcm.notification.additionalData").toString()
            }
            sendNotification(
                remoteMessage.notification!!.body, remoteMessage.notification!!.title,
                CHANNEL_ID_GENERAL.first, CHANNEL_ID_GENERAL.second, additionalData
            )
        }

        // Data payloads are only logged, never shown; a message carrying both payloads is
        // displayed from its notification part.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage!!.data)
        }

    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(
        messageBody: String?,
        title: String?,
        channelId: String,
        channelName: String,
        additionalData: String
    ) {

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP brings an
        // existing HomeActivity forward and drops the activities above it.
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (additionalData.isNotEmpty()){
           intent.putExtra("additionalData", additionalData)
        }

        // Request code 0 is shared by every notification. FLAG_ONE_SHOT lets the intent fire only
        // once; Android 12+ (targetSdk 31 and up) requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder is tied to channelId; on Oreo and later a notification only appears on a
        // channel that exists, which is created below before notify.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_pp_logo)
            .setContentTitle(title)
            .setColor(resources.getColor(R.color.colorAccent))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSound(defaultSoundUri)


        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the same id for every message reuses the existing channel instead of
            // adding another.
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The notification id is fixed at 0, so each new message replaces the previous
        // notification instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
