/*
 * Shows a topic's intro messages in a pager before sending the user on to the question screens.
 * onCreate reads the selected topic, the questions JSON and two optional flags from the intent.
 * When the topic has intro messages, confirming a page moves the pager forward and sends an
 * add-log request. Confirming the last page opens DiagnosticActivity1 when dest is true and
 * TopicQuestionsActivity otherwise. Without intro messages, the activity forwards straight to
 * TopicQuestionsActivity and finishes. A right swipe sends a remove-log request and goes back.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.adapter.TopicIntroPagerAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.OnSwipeTouchListener
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.android.synthetic.main.activity_topic_intro.*

class TopicIntroActivity : BaseActivity(), View.OnClickListener {

    private lateinit var selectedTopic: TopicsResponse.Datum
    private lateinit var selectedQuestionsData: JsonArray

    private var pagerAdapter: TopicIntroPagerAdapter? = null
    // Sent as REF_TYPE in every forward intent and in both log requests, and it is never
    // reassigned here.
    private var ref: String = "DM"
    // Starts with one empty string and travels inside the BUNDLE extra as SELECTED_OPTIONS_DATA.
    private lateinit var opt_select_oid: ArrayList<String>
    private var response_add_analytics: BaseResponse? = null
    private var response_remove_analytics: BaseResponse? = null
    // Holds the id of the intro message confirmed last. It stays null until the first confirm, so
    // a remove log sent before that carries the text "null".
    private var currentQuestionId: String? = null
    // Stays "-1" throughout and is sent as the selected option in add-log requests.
    private var opt_select: String = "-1"
    private lateinit var args: Bundle
    // This field and dest stay null when their extras are missing. The check `dest == true`
    // therefore treats a missing flag like false.
    private var submitAns: Boolean? = null
    private var dest: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window flags are set before super.onCreate, so the content draws under the
        // transparent status bar with dark status icons.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_intro)
        opt_select_oid = arrayListOf()
        opt_select_oid.add("")
        // A right swipe on the root view logs the removal for currentQuestionId before going back.
        // A left swipe is ignored.
        rootView.setOnTouchListener(object : OnSwipeTouchListener(this@TopicIntroActivity) {
            override fun onSwipeRight() {
                getRemoveChatBotAnalyticsLog()
                onBackPressed()
            }

            override fun onSwipeLeft() {
            }
        })


        args = Bundle()

        // The non-null cast throws if SELECTED_TOPIC is missing or holds a different type.
        selectedTopic = intent.getSerializableExtra("SELECTED_TOPIC") as TopicsResponse.Datum
        // A missing extra falls back to "[]", so Gson yields an empty JsonArray rather than null.
        selectedQuestionsData =
            Gson().fromJson(intent.getStringExtra("SELECTED_QUESTIONS_DATA") ?: "[]", JsonArray::class.java)

        if (intent.hasExtra("SELECTED_QUESTION_SUBMIT_ANSWER"))
            submitAns = intent.getBooleanExtra("SELECTED_QUESTION_SUBMIT_ANSWER", false)
        if (intent.hasExtra("SELECTED_QUESTION_DEST")) dest = intent.getBooleanExtra("SELECTED_QUESTION_DEST", false)

        if (selectedTopic.introMessages != null && selectedTopic.introMessages!!.size != 0) {

            // The pager adapter reports which page's confirm was tapped through onClick(pos).
            pagerAdapter = TopicIntroPagerAdapter(selectedTopic.introMessages!!, object : TopicIntroPagerAdapter.IntroMsgConfirmListener {
                override fun onClick(pos: Int) {

                    currentQuestionId = "${selectedTopic.introMessages!![pos].id}"

                    // The same args bundle and list are reused for every confirm.
                    args.putSerializable("SELECTED_OPTIONS_DATA", opt_select_oid)
                    // For example, with 3 messages, confirming pos 0 or 1 moves the pager to page
                    // 1 or 2 and logs. Confirming pos 2 leaves for the next screen.
                    if (pos == selectedTopic.introMessages!!.size - 1) {
                        if (dest == true) {

                            startActivity(Intent(this@TopicIntroActivity, DiagnosticActivity1::class.java)
                                .putExtra("SELECTED_TOPIC", selectedTopic)
                                .putExtra("DIAGNOSIS_REF_ID", selectedTopic.refId)
                                .putExtra("REF_TYPE", ref)
                                .putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                                .putExtra("SELECTED_QUESTION_SUBMIT_ANSWER", submitAns)
                                .putExtra("BUNDLE", args)
                            )
                        } else {
                            // This path passes the topic's refId as CURRENT_QID and keeps this
                            // activity on the back stack.
                            startActivity(
                                Intent(this@TopicIntroActivity, TopicQuestionsActivity::class.java)
                                    .putExtra("SELECTED_TOPIC", selectedTopic)
                                    .putExtra("REF_TYPE", ref)
                                    .putExtra("CURRENT_QID", selectedTopic.refId)
                                    .putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                                    .putExtra("BUNDLE", args)
                            )
                        }
                    } else {
                        pagerIntro.currentItem = pos + 1
                        getAddChatBotAnalyticsLog()
                    }
                }
            })
            pagerIntro.adapter = pagerAdapter
            imgBack.setOnClickListener(this)
        } else {
            // A fresh bundle is used here because args is only filled in the pager branch.
            val b = Bundle()
            b.putSerializable("SELECTED_OPTIONS_DATA", opt_select_oid)
            startActivity(
                Intent(this, TopicQuestionsActivity::class.java)
                    .putExtra("SELECTED_TOPIC", selectedTopic)
                    .putExtra("CURRENT_QID", selectedTopic.refId)
                    .putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                    .putExtra("BUNDLE", b)
                    .putExtra("REF_TYPE", ref)
            )
            finish()
            imgBack.setOnClickListener(this)
        }
    }

    private fun getAddChatBotAnalyticsLog() {

        // Builds the add-log request from the user id, the confirmed message id, the topic id,
        // opt_select and ref. The user id is null when nobody is logged in.
        val getAddChatboatLogRequest = GetAddChatboatLogRequest(
            PinkyPromiseApp.loggedInUser?.userdata?.id,
            currentQuestionId, "${selectedTopic.topicId}", opt_select, ref
        )

        if (ConnectivityReceiver.isNetworkConnected(this)) {
            ChatBotService.getAddChatBoatLog(getAddChatboatLogRequest,
                object : ResponseListener<BaseResponse> {
                    override fun onSuccess(dataWrapper: BaseResponse) {
                        // Keeps the response only when its status equals RESPONSE_OK. Other
                        // statuses are dropped silently.
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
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

    // Mirrors the add log, but sends no option value. It is called on a right swipe before going
    // back.
    fun getRemoveChatBotAnalyticsLog() {
        val removeLogRequest = GetRemoveChatboatLogResuest(
            PinkyPromiseApp.loggedInUser?.userdata?.id,
          "${currentQuestionId}",
            "${selectedTopic.topicId}", ref
        )

        if (ConnectivityReceiver.isNetworkConnected(this)) {
            ChatBotService.getRemoveChatBoatLog(removeLogRequest,
                object : ResponseListener<BaseResponse> {
                    override fun onSuccess(dataWrapper: BaseResponse) {
                        if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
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

    override fun viewActivity(): Activity {
        return this
    }

    // The result is set before super.onBackPressed so the caller receives isSelected false with
    // RESULT_OK.
    override fun onBackPressed() {

        var intent = Intent()
        intent.putExtra("isSelected", false)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onClick(p0: View?) {
        if (p0 == imgBack) {

            // These flags clear the task so HomeActivity starts as the new root, marked with
            // from_chatBot.
            startActivity(Intent(this, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("from_chatBot", true))
            Utility.closeAllScreens()
        }
    }
}
