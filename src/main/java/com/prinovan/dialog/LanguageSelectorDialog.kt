/*
 * Lets the logged-in user choose a default language and saves it to the server. The adapter
 * renders the list and calls back into onClickLanguage and onClickQuestionMark. onClickLanguage
 * keeps exactly one entry marked and stores its code in selectedLanguage. Submit sends that code
 * and the user id through UserService. On success, the app-wide user record is updated, chatbot
 * topics are cleared and products reloaded, and the app restarts at HomeActivity.
 */
package com.prinovan.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.DefaultLanguageRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DefaultLanguageResponse
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.mvvm.view.adapter.LanguageAdapter
import com.prinovan.shop.CartManager
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService

class LanguageSelectorDialog : DialogFragment(), LanguageAdapter.LanguageClickListener {

    /**
     * Built anew in each onCreateView. It is non-cancelable, so back presses and outside taps
     * don't close it; only its close icon does.
     */
    private var languageInstructionDialog: InformationDialogCustom? = null

    private lateinit var languageAdapter: LanguageAdapter
    /**
     * Starts as the user's saved default when the view is created, else "en". "en" is also used
     * when the tapped entry has no code.
     */
    var selectedLanguage:String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.customDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_language_selector, container, false)

        languageInstructionDialog = InformationDialogCustom(requireContext(), getString(R.string.hinglish), getString(R.string.hinglish_dialog_body))
        languageInstructionDialog!!.isCancelable = false


        val defaultLanguage = PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage
        selectedLanguage = defaultLanguage ?: "en"

        // The adapter receives the saved default, which may be null. selectedLanguage already
        // holds that value or "en", so submitting without a tap re-sends the current setting.
        languageAdapter =  LanguageAdapter(defaultLanguage,this)
        rootView.findViewById<RecyclerView>(R.id.rcylLanguage).adapter = languageAdapter

        rootView.findViewById<TextView>(R.id.txtSubmit).setOnClickListener {
            // With no connection, no request is sent and only a toast appears.
            if (ConnectivityReceiver.isNetworkConnected(getContext())) {
                showProgress()
                val request = DefaultLanguageRequest(selectedLanguage, PinkyPromiseApp.loggedInUser?.userdata?.id)
                UserService.updateDefaultLanguage(request, object : ResponseListener<DefaultLanguageResponse> {
                    override fun onSuccess(dataWrapper: DefaultLanguageResponse) {
                        hideProgress()
                        // The language is changed on the user object in place, and that object is
                        // then assigned back to PinkyPromiseApp.loggedInUser.
                        val loggedInUser = PinkyPromiseApp.loggedInUser
                        loggedInUser?.userdata?.defaultLanguage = selectedLanguage
                        PinkyPromiseApp.loggedInUser = loggedInUser
                        ChatBotService.clearTopicsCache()
                        CartManager.getInstance(activity as Context).reloadProducts()

                        dismiss()
                        activity?.let {
                            val goToDashboard = Intent(activity, HomeActivity::class.java)
                            // These flags make HomeActivity the root of a fresh task and clear
                            // every activity already in it.
                            goToDashboard.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            it.startActivity(goToDashboard)
                        }
                        Utility.closeAllScreens()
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

        return rootView
    }

    override fun onClickQuestionMark() {
        languageInstructionDialog?.showNow(childFragmentManager, "Language Info")
    }

    /**
     * Every entry is unmarked and then the tapped one is marked. Example: tapping position 2 while
     * 0 was marked unmarks 0, marks 2, and stores entry 2's code, or "en" if it has none. The
     * whole list is redrawn because more than one row changes.
     */
    override fun onClickLanguage(position: Int) {
        for (language in languageAdapter.data) {
            language.isSelected = false
        }
        languageAdapter.data[position].isSelected = true
        languageAdapter.notifyDataSetChanged()
        selectedLanguage = languageAdapter.data[position].code?:"en"
    }

    fun showProgress() {
        Utility.showProgressDialog(context, "")
    }

    fun hideProgress() {
        Utility.hideProgressDialog()
    }

    /**
     * This also hides the progress dialog, so any path ending in a toast clears the spinner.
     */
    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        hideProgress()
    }
}
