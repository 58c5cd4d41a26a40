/*
 * Profile screen that shows the logged-in user's first name and wires a menu of rows and icons to
 * screens, dialogs, social links and logout. onStart builds and connects a Google API client and
 * onStop disconnects it; the Google logout path uses that client, so it relies on the fragment
 * having been started. onCreateView sets this fragment as the click listener of every row, and
 * onClick tells the rows apart by looking each id up again on the fragment's view. The terms and
 * privacy dialogs report back through onCancelDialog, which dismisses them after a short delay.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.dialog.InformationDialogCustom
import com.prinovan.dialog.LanguageSelectorDialog
import com.prinovan.dialog.ScrollContainerDialog
import com.prinovan.mvvm.view.activity.EditProfileActivity
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.mvvm.view.activity.OrdersActivity
import com.prinovan.mvvm.view.activity.ReferAndEarnActivity
import com.prinovan.mvvm.view.activity.RewardsActivity
import com.prinovan.utils.Utility
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileFragment : Fragment(), View.OnClickListener,
    ScrollContainerDialog.ScrollContainerClickListener {

    lateinit var rootView: View
    /**
     * Rebuilt on every onStart and disconnected in onStop, so it is null only before the first
     * start.
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    /**
     * Each of these two fields holds only the most recent terms or privacy dialog; every tap
     * replaces it with a new instance.
     */
    private var privacyPolicyDialog: ScrollContainerDialog? = null
    private var tncDialog: ScrollContainerDialog? = null

    override fun onStart() {
        // Configure Google Sign In
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        // A new client is made on each start; the one from the previous start was already
        // disconnected in onStop.
        mGoogleApiClient = GoogleApiClient.Builder(requireContext())
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        mGoogleApiClient?.connect()
        super.onStart()
    }

    override fun onStop() {
        mGoogleApiClient?.disconnect()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false)

        // onClick matches the clicked view against findViewById results for these same ids, so a
        // row added here also needs a branch there with the same id.
        rootView.findViewById<RelativeLayout>(R.id.menuDefaultLanguage)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuTermsOfService)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuProfile)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuPrivacyPolicy)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuOrders)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuShare)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuContactus)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuLogout)?.setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.imgShareFb)?.setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.imgShareInsta)?.setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.menuRewards)?.setOnClickListener(this)

        // Falls back to an empty string when there is no user or username, which gives an empty
        // greeting name and an empty initial.
        val userName = PinkyPromiseApp.loggedInUser?.userdata?.username ?: ""
        val trimmedName = userName.trim()
        // The first name is the text before the first space of the trimmed name: "  ab cd " trims
        // to "ab cd", the space is at index 2, so the result is "ab". A name with no space is kept
        // whole.
        val firstName = if (trimmedName.indexOf(' ') != -1) {
            val ind = trimmedName.indexOf(' ')
            trimmedName.substring(0, ind)
        } else {
            trimmedName
        }
        rootView.findViewById<TextView>(R.id.txtTitle).text = "Hi ${firstName}!"

        rootView.findViewById<TextView>(R.id.tv_profile_name).text = firstName
        // take(1) returns an empty string for an empty name instead of throwing.
        rootView.findViewById<TextView>(R.id.tv_first_char).text = firstName.take(1)

        // Handle back button of FRAGMENT
        rootView.isFocusableInTouchMode = true
        // The key listener only receives events while the root view holds focus, so it is made
        // focusable in touch mode and asked for focus here.
        rootView.requestFocus()
        // Back is consumed only on key release; the press event returns false. CLEAR_TOP finishes
        // any activities above an existing HomeActivity in the task instead of stacking a new copy
        // on top.
        rootView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val intent = Intent(requireContext(), HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
                intent.putExtra("from_chatBot", false)
                startActivity(intent)
                true
            } else {
                false
            }
        }
        // Handle back button of FRAGMENT.. over

        return rootView
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragment().apply {
                // The fragment is given an empty arguments Bundle, so arguments is non-null from
                // the start.
                arguments = Bundle()
            }
    }

    override fun onClick(v: View?) {
        // Each branch compares v with the view that findViewById returns for one id. Every id maps
        // to its own view, so the order of the branches does not change which one runs.
        when (v) {
            view?.findViewById<RelativeLayout>(R.id.menuProfile) -> {
                val intent = Intent(requireContext(), EditProfileActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)

            }
            view?.findViewById<RelativeLayout>(R.id.menuDefaultLanguage) -> {
                val languageSelectorDialog = LanguageSelectorDialog()
                languageSelectorDialog.showNow(
                    requireActivity().supportFragmentManager,
                    ""
                )

            }
            view?.findViewById<RelativeLayout>(R.id.menuTermsOfService) -> {
                tncDialog = ScrollContainerDialog(requireContext(), this)
                val cancelDialog = Bundle()
                // Arguments are set before showNow so the dialog has them when it is created; both
                // dialogs hide the accept checkbox and differ only in the type string and tag.
                cancelDialog.putBoolean("HIDE_ACCEPT_CHECKBOX", true)
                cancelDialog.putString(
                    "SCROLL_CONTAINER_DIALOG_TYPE",
                    "TermsOfService"
                )
                tncDialog!!.arguments = cancelDialog
                tncDialog!!.showNow(requireActivity().supportFragmentManager, "TnC")

            }
            view?.findViewById<RelativeLayout>(R.id.menuPrivacyPolicy) -> {
                privacyPolicyDialog = ScrollContainerDialog(requireContext(), this)
                val cancelDialog = Bundle()
                cancelDialog.putBoolean("HIDE_ACCEPT_CHECKBOX", true)
                cancelDialog.putString(
                    "SCROLL_CONTAINER_DIALOG_TYPE",
                    "PrivacyPolicy"
                )
                privacyPolicyDialog!!.arguments = cancelDialog
                privacyPolicyDialog!!.showNow(
                    requireActivity().supportFragmentManager,
                    "PrivacyPolicy"
                )

            }
            view?.findViewById<RelativeLayout>(R.id.menuOrders) -> {
                startActivity(Intent(requireContext(), OrdersActivity::class.java))

            }
            view?.findViewById<RelativeLayout>(R.id.menuRewards) -> {
                startActivity(Intent(requireContext(), RewardsActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)

            }
            view?.findViewById<RelativeLayout>(R.id.menuShare) -> {
                startActivity(Intent(requireContext(), ReferAndEarnActivity::class.java))
                requireActivity().overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave)

            }
            view?.findViewById<RelativeLayout>(R.id.menuContactus) -> {
                InformationDialogCustom(
                    requireContext(),
                    getString(R.string.contact_us_dialog_title), getString(R.string.contact_us_dialog_body)
                ).showNow(requireActivity().supportFragmentManager, "Contact us")
            }
            view?.findViewById<RelativeLayout>(R.id.menuLogout) -> {
                // The stored sign-in method picks the sign-out path; a missing preference defaults
                // to "" and takes the manual branch.
                val LOGIN_WITH = PinkyPromiseApp.preferenceGetString("LOGIN_WITH", "")
                when (LOGIN_WITH) {
                    "FACEBOOK" -> {
                        // For Facebook, the Facebook session is cleared first, then the app-wide
                        // logout runs on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            LoginManager.getInstance().logOut()
                            Utility.logout(context = requireContext())
                        }
                    }
                    "GOOGLE" -> {
                        //Google
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback {
                            // Runs only once the Google sign-out result callback fires, so the app
                            // logout waits for Google to finish signing out.
                            CoroutineScope(Dispatchers.Main).launch {
                                Utility.logout(context = requireContext())
                            }
                        }
                    }
                    else -> {
                        // MANUAL
                        CoroutineScope(Dispatchers.Main).launch {
                            Utility.logout(context = requireContext())
                        }
                    }
                }
            }
            view?.findViewById<ImageView>(R.id.imgShareFb) -> {
                var shareLink: String? = try {
                    //Check if facebook app is installed on user's phone
                    val pm: PackageManager = requireActivity().packageManager
                    val appInfo: ApplicationInfo =
                        pm.getApplicationInfo("com.facebook.katana", PackageManager.GET_META_DATA)

                    //If Facebook application is installed, use this link here to open Facebook app
                    if (appInfo.enabled) {
                        val id = getString(R.string.facebook_page_id)
                        "fb://page/" + id
                    } else {
                        throw Exception()
                    }
                } catch (e: Exception) {
                    //Facebook is not installed. Open the browser
                    try {
                        // The link is null only if this string lookup itself fails.
                        getString(R.string.facebook_web_share_link)
                    } catch (e: Exception) {
                        null
                    }
                }

                shareLink?.let {
                    try {
                        val uri = Uri.parse(it)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                        return
                    } catch (e: Exception) {
                    }
                }

                // This second attempt always uses the web link and is not wrapped, so a failure
                // here propagates out of onClick.
                shareLink = getString(R.string.facebook_web_share_link)
                val uri = Uri.parse(shareLink)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            view?.findViewById<ImageView>(R.id.imgShareInsta) -> {
                // Instagram opens its link directly, with no installed-app check and no fallback.
                val shareLink = getString(R.string.insta_share_link)
                val uri = Uri.parse(shareLink)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * isChecked is ignored; the dialog is dismissed 500 ms later on the main thread, not at once.
     */
    override fun onCancelDialog(isChecked: Boolean, dialog: ScrollContainerDialog) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            dialog.dismiss()
        }

    }
}
