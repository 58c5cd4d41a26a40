/*
 * Lets a user pick a default language from a list, sends that choice to the server and, once the
 * server answers OK, moves on to the referral-code screen. The activity gets callbacks from its
 * LanguageAdapter: a row tap marks one item as selected and records its code, and a question-mark
 * tap shows an info dialog. Submitting checks connectivity and sends the request for the temp
 * logged-in user. On success it saves the language on that user before starting the next screen.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.DefaultLanguageRequest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.dialog.InformationDialogCustom
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DefaultLanguageResponse
import com.prinovan.mvvm.view.adapter.LanguageAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService

class LanguageSelectionActivity: BaseActivity(), View.OnClickListener, LanguageAdapter.LanguageClickListener {

    private lateinit var languageAdapter: LanguageAdapter
    private var TAG = LanguageSelectionActivity::class.java.simpleName
    /**
     * Code of the language the user picked; only this one is sent to the server.
     */
    private var selectedLanguage = "en"
    private var languageInstructionDialog: InformationDialogCustom? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        Utility.addActivities(TAG, this)

        findViewById<TextView>(R.id.txtSubmit).setOnClickListener(this)
        // The activity is passed in as the listener, so row taps and question-mark taps come back
        // to onClickLanguage and onClickQuestionMark.
        languageAdapter = LanguageAdapter(null, this)
        findViewById<RecyclerView>(R.id.rcylLanguage).adapter = languageAdapter
        languageInstructionDialog = InformationDialogCustom(this@LanguageSelectionActivity, getString(R.string.hinglish), getString(R.string.hinglish_dialog_body))
        // The user cannot dismiss this dialog by pressing back or touching outside it.
        languageInstructionDialog?.isCancelable = false
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is compared against the submit TextView, and any other view does
            // nothing.
            findViewById<TextView>(R.id.txtSubmit) -> {
                if (ConnectivityReceiver.isNetworkConnected(this)) {
                    showProgress()
                    // This needs a temp logged-in user that has userdata; if either is missing,
                    // the !! throws.
                    val tempUser = PinkyPromiseApp.getTempLoggedInUser()!!
                    val defaultLanguageRequestBody = DefaultLanguageRequest(selectedLanguage, tempUser.userdata!!.id)
                    UserService.updateDefaultLanguage(defaultLanguageRequestBody, object : ResponseListener<DefaultLanguageResponse> {
                        override fun onSuccess(dataWrapper: DefaultLanguageResponse) {
                            hideProgress()
                            // Only a status equal to RESPONSE_OK moves on; any other status hides
                            // the progress and keeps the user on this screen.
                            if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                                // The cached user gets the new language only after the server
                                // confirms it.
                                tempUser.userdata!!.defaultLanguage = selectedLanguage
                                PinkyPromiseApp.setTempLoggedInUserData(tempUser)
                                startActivity(Intent(this@LanguageSelectionActivity, RefferalCodeActivity::class.java))
                                Utility.closeAllScreens(TAG)
                            }
                        }

                        override fun onError(error: APIError?) {
                            hideProgress()
                            showToast(error?.httpErrorMessage!!)
                        }
                    })
                }
                else {
                    showToast(viewActivity().getString(R.string.no_internet_message))
                }
            }
        }
    }

    override fun onClickQuestionMark() {
        languageInstructionDialog?.showNow(supportFragmentManager, "Language Info")
    }

    override fun onClickLanguage(position: Int) {
        // All items are cleared before one is marked, so only one stays selected. For example,
        // tapping row 2 after row 0 leaves only row 2 selected, and selectedLanguage becomes its
        // code, or "en" if that code is null.
        languageAdapter.data.forEach { item -> item.isSelected = false }
        languageAdapter.data[position].isSelected = true
        languageAdapter.notifyDataSetChanged()
        selectedLanguage = languageAdapter.data[position].code ?: "en"
    }
}
