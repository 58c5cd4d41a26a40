/*
 * Shows one diagnosis result for a chatbot topic: on creation it reads the topic, reference and
 * answers from the intent and asks ChatBotService for the result. An OK response is kept in
 * response, which showResult, both analytics log calls and the "tell me more" click handlers read
 * later. If the server says no diagnosis is ready yet, the screen forwards to
 * TopicQuestionsActivity instead of showing anything. A shown result is also put as one entry in
 * the shared PdfCreator.pdfContents list, which this screen keeps in step through pdfData until it
 * is destroyed.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetDiagnosticResultRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetDiagnosticResultResponse1
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.activity.PdfCreator.Companion.pdfContents
import com.prinovan.mvvm.view.activity.PdfCreator.PDFContent
import com.prinovan.mvvm.view.activity.PdfCreator.PDFContentTypes
import com.prinovan.utils.ConnectivityReceiver.Companion.isNetworkConnected
import com.prinovan.utils.Constants.APIResponseCode
import com.prinovan.utils.OnSwipeTouchListener
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.android.synthetic.main.activity_diagnostic_result_1.*

class DiagnosticActivity1 : BaseActivity(), View.OnClickListener {

    override fun viewActivity(): Activity {
        return this
    }

    private var TAG = javaClass.simpleName
    // Set in onCreate before getResult runs; every request and forwarded intent reads its topicId,
    // so it must be assigned first.
    private lateinit var selectedTopic: TopicsResponse.Datum
    // Answers so far as a JSON array; forwarded to the next screen as its string form, and
    // replaced by an empty array in showResult when submitAns is true.
    private lateinit var selectedQuestionsData: JsonArray
    // Stays null when the caller sent no such extra; only the value true has any effect.
    private var submitAns: Boolean? = null
    // The single entry this screen owns in the shared pdfContents list, kept so it can be removed
    // again on re-show or destroy.
    private var pdfData: PDFContent? = null
    private var refId: String = ""
    private var refType: String = ""
    private var currentQuestionId: String? = ""
    // Sent as is in the add-log request; this class never reassigns it.
    private var opt_select: String? = "-1"
    // Passed as REF_TYPE to every screen opened from here and included in both log requests.
    private var ref: String = "DM"
    // Assigned only when the result call returns RESPONSE_OK; until then the log requests send tid
    // as the text "null".
    private var response: GetDiagnosticResultResponse1? = null
    private var response_add_analytics: BaseResponse? = null
    private var response_remove_analytics: BaseResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Light status bar icons with the layout drawn behind a transparent status bar.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnostic_result_1)


        // Swipe right logs removal and then goes back; swipe left acts like a tap on
        // txtTellMeMore, so it does nothing until showResult has attached a click listener.
        rootView.setOnTouchListener(object : OnSwipeTouchListener(this) {
            override fun onSwipeRight() {
                getRemoveChatBotAnalyticsLog()
                onBackPressed()
            }

            override fun onSwipeLeft() {
                txtTellMeMore.performClick()
            }

        })
        imgBack?.setOnClickListener(this@DiagnosticActivity1)

        selectedTopic = intent.getSerializableExtra("SELECTED_TOPIC") as TopicsResponse.Datum
        refId = intent.getStringExtra("DIAGNOSIS_REF_ID") ?: "0"
        refType = intent.getStringExtra("DIAGNOSIS_REF_TYPE") ?: ""

        // A missing extra parses as "[]", giving an empty array.
        selectedQuestionsData = Gson().fromJson(intent.getStringExtra("SELECTED_QUESTIONS_DATA") ?: "[]", JsonArray::class.java)
        // hasExtra is checked so that an absent extra leaves submitAns null rather than false.
        if (intent.hasExtra("SELECTED_QUESTION_SUBMIT_ANSWER")) {
            submitAns = intent.getBooleanExtra("SELECTED_QUESTION_SUBMIT_ANSWER", false)
        }

        getResult()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.diagnostic_result_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // No data goes in the intent; the content to print is already in pdfContents, added by
            // showResult.
            R.id.downloadPdf -> {
                val i = Intent(this@DiagnosticActivity1, PdfCreator::class.java)
                startActivity(i)

            }
        }
        return super.onOptionsItemSelected(item)
    }


    // Builds the request from the intent values and the logged-in user; without a network it only
    // shows a toast. The progress dialog is shown before the call and hidden in both callbacks.
    private fun getResult() {
        val request = GetDiagnosticResultRequest(refType, refId, selectedTopic.topicId.toString(), selectedQuestionsData, PinkyPromiseApp.loggedInUser?.userdata?.id, PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage)
        if (isNetworkConnected(this)) {
            Utility.showProgressDialog(this@DiagnosticActivity1, "")
            ChatBotService.getDiagnosticResult1(request, object : ResponseListener<GetDiagnosticResultResponse1> {
                override fun onSuccess(dataWrapper: GetDiagnosticResultResponse1) {
                    Utility.hideProgressDialog()
                    // A non-OK status just hides the dialog; the screen stays empty.
                    if (dataWrapper.status == APIResponseCode.RESPONSE_OK) {
                        response = dataWrapper
                        // True means a result exists: log it and show it. False forwards to the
                        // question screen with the returned qid, first setting the flag to true on
                        // the stored response; this activity stays on the back stack.
                        if (dataWrapper.data?.diagnosisResponse!!) {
                            getAddChatBotAnalyticsLog()
                            showResult()
                        } else {
                            dataWrapper.data!!.diagnosisResponse = true
                            val diagnosticQuestionsIntent = Intent(this@DiagnosticActivity1, TopicQuestionsActivity::class.java)
                            diagnosticQuestionsIntent.putExtra("SELECTED_TOPIC", selectedTopic)
                            diagnosticQuestionsIntent.putExtra("CURRENT_QID", response?.data?.qid)
                            diagnosticQuestionsIntent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                            diagnosticQuestionsIntent.putExtra("REF_TYPE", ref)
                            startActivity(diagnosticQuestionsIntent)
                        }
                    }
                }

                override fun onError(error: APIError?) {
                    Utility.hideProgressDialog()
                    showToast(error?.httpErrorMessage!!)
                }
            })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    // Called only after a result was accepted, so response and its tid are set; success just
    // stores the reply and failure only shows a toast.
    private fun getAddChatBotAnalyticsLog() {
        val request = GetAddChatboatLogRequest(PinkyPromiseApp.loggedInUser?.userdata?.id,
                response?.data?.tid.toString(),
                selectedTopic.topicId.toString(),
                opt_select,
                ref)
        if (isNetworkConnected(this)) {
            ChatBotService.getAddChatBoatLog(request, object : ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    if (dataWrapper.status == APIResponseCode.RESPONSE_OK) {
                        response_add_analytics = dataWrapper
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

    // Mirrors the add-log request without opt_select; called from the right swipe just before
    // going back.
    fun getRemoveChatBotAnalyticsLog() {
        val resuest = GetRemoveChatboatLogResuest(PinkyPromiseApp.loggedInUser?.userdata?.id,
                response?.data?.tid.toString(),
                selectedTopic.topicId.toString(),
                ref)
        if (isNetworkConnected(this)) {
            ChatBotService.getRemoveChatBoatLog(resuest, object : ResponseListener<BaseResponse> {
                override fun onSuccess(dataWrapper: BaseResponse) {
                    if (dataWrapper.status == APIResponseCode.RESPONSE_OK) {
                        response_remove_analytics = dataWrapper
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

    // Network callbacks can arrive after the activity is gone, so a destroyed screen touches
    // neither the shared list nor the views.
    private fun showResult() {
        if (isDestroyed)
            return
        // Removing the old entry first keeps this screen to at most one entry in pdfContents when
        // showResult runs again.
        if (pdfData != null)
            pdfContents.remove(pdfData!!)
        pdfData = PDFContent(PDFContentTypes.DIAGNOSIS_1, msg = response?.data?.msg)
        pdfContents.add(pdfData!!)

        // View updates are posted to the main thread in case the callback runs on another thread.
        runOnUiThread {
            // With submitAns true, every screen opened below receives SELECTED_QUESTIONS_DATA as
            // "[]".
            if (submitAns == true)
                selectedQuestionsData = JsonArray()
            // FROM_HTML_MODE_COMPACT needs API 24; older devices use the deprecated one-argument
            // form.
            txtResult.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(response?.data?.msg, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(response?.data?.msg)
            }

            // Makes links inside the HTML message tappable.
            txtResult.movementMethod = LinkMovementMethod.getInstance()
            txtTellMeMore.visibility = View.VISIBLE
            // Routing: nextRef "-1" hides the button; otherwise refType picks the target. Any
            // refType other than the three tested values leaves the button visible with no
            // listener set here. Listeners read response when tapped, not when attached.
            if (response?.data?.nextRef == "-1")
                txtTellMeMore.visibility = View.GONE
            else {
                // Example: refType "Diagnostic Result" with nextRef "12" opens DiagnosticActivity2
                // with DIAGNOSIS_REF_ID "12".
                if (response?.data?.refType == "Diagnostic Result") {
                    txtTellMeMore.setOnClickListener {
                        val diagnosticQuestionsIntent = Intent(this@DiagnosticActivity1, DiagnosticActivity2::class.java)
                        diagnosticQuestionsIntent.putExtra("SELECTED_TOPIC", selectedTopic)
                        diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_ID", response?.data?.nextRef)
                        diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_TYPE", response?.data?.refType)
                        diagnosticQuestionsIntent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                        diagnosticQuestionsIntent.putExtra("REF_TYPE", ref)
                        startActivity(diagnosticQuestionsIntent)
                    }
                } else if (response?.data?.refType == "diagnosis") {
                    txtTellMeMore.setOnClickListener {
                        val diagnosticQuestionsIntent = Intent(this@DiagnosticActivity1, DiagnosticActivity1::class.java)
                        diagnosticQuestionsIntent.putExtra("SELECTED_TOPIC", selectedTopic)
                        diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_ID", response?.data?.nextRef)
                        diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_TYPE", response?.data?.refType)
                        diagnosticQuestionsIntent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                        diagnosticQuestionsIntent.putExtra("REF_TYPE", ref)
                        startActivity(diagnosticQuestionsIntent)
                    }
                } else if ((response?.data?.refType ?: "") == "") {
                    // For topics in V2_TOPIC_IDS, nextRef is passed as a question id to the
                    // question screen. For other topics it is passed as the next diagnosis
                    // reference.
                    if (ChatBotService.V2_TOPIC_IDS.contains(selectedTopic.topicId.toString())) {
                        txtTellMeMore.setOnClickListener {
                            val diagnosticQuestionsIntent = Intent(this@DiagnosticActivity1, TopicQuestionsActivity::class.java)
                            diagnosticQuestionsIntent.putExtra("SELECTED_TOPIC", selectedTopic)
                            diagnosticQuestionsIntent.putExtra("CURRENT_QID", response?.data?.nextRef)
                            diagnosticQuestionsIntent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                            diagnosticQuestionsIntent.putExtra("REF_TYPE", ref)
                            startActivity(diagnosticQuestionsIntent)
                        }
                    } else {
                        txtTellMeMore.setOnClickListener {
                            val diagnosticQuestionsIntent = Intent(this@DiagnosticActivity1, DiagnosticActivity1::class.java)
                            diagnosticQuestionsIntent.putExtra("SELECTED_TOPIC", selectedTopic)
                            diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_ID", response?.data?.nextRef)
                            diagnosticQuestionsIntent.putExtra("DIAGNOSIS_REF_TYPE", response?.data?.refType)
                            diagnosticQuestionsIntent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                            diagnosticQuestionsIntent.putExtra("REF_TYPE", ref)
                            startActivity(diagnosticQuestionsIntent)
                        }
                    }
                }
            }
        }
    }

    // The back image clears the task and restarts HomeActivity with its two extras, then closes
    // the other screens through Utility.
    override fun onClick(p0: View?) {
        when (p0) {
            imgBack -> {
                val i = Intent(this@DiagnosticActivity1, HomeActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                i.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false)
                i.putExtra("from_chatBot", true)
                startActivity(i)
                overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
                Utility.closeAllScreens()
            }
        }
    }

    // The entry is taken out of the shared list so a destroyed screen leaves nothing behind for
    // PdfCreator.
    override fun onDestroy() {
        if (pdfData != null)
            pdfContents.remove(pdfData!!)
        super.onDestroy()
    }

}
