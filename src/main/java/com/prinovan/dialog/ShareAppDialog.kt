/*
 * Shows a dialog asking the user to share the app, and logs an analytics event when it is created,
 * when it is closed with the cancel icon and when the share button is tapped. The share path sets
 * a preference flag, reads the stored referral code and the Remote Config "share_message", and
 * passes both to Utility.startShareIntent before closing. The Context passed to the constructor is
 * used for every analytics call and for the share intent.
 */
package com.prinovan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ShareAppDialog(context: Context) : DialogFragment() {
    internal var context: Context = context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.customDialog)
        // Turning off cancelling stops the back key and outside taps from closing the dialog, so
        // the user can only leave through imgCancel or btnShare, and each of those logs its own
        // event.
        isCancelable = false
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        mFirebaseAnalytics.logEvent(Constants.FirebaseAnalyticsEvents.SHOWN_APP_SHARE_DIALOG.name, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_share_app, container, false)
        view.findViewById<ImageView>(R.id.imgCancel).setOnClickListener {
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            mFirebaseAnalytics.logEvent(Constants.FirebaseAnalyticsEvents.DISMISS_APP_SHARE_DIALOG.name, null)
            dismiss()
        }
        view.findViewById<Button>(R.id.btnShare).setOnClickListener {
            // The flag is written before the share intent starts, so it stays set even if the user
            // backs out of the share sheet.
            PinkyPromiseApp.preferencePutBoolean("CLICKED_APP_SHARE_DIALOG", true)
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            mFirebaseAnalytics.logEvent(Constants.FirebaseAnalyticsEvents.CLICK_APP_SHARE_DIALOG.name, null)
            val referralCode =
                PinkyPromiseApp.preferenceGetString("REFFERAL_CODE","")
            Utility.startShareIntent(context, referralCode, FirebaseRemoteConfig.getInstance().getString("share_message"))
            dismiss()
        }
        return view
    }

    companion object {
        const val DEFAULT_SHOW_DIALOG_SUSPEND_DURATION: Long = 45000
    }
}
