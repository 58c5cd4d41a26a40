/*
 * Runs one step of a question-and-answer flow for a selected topic. Each instance fetches a single
 * question from ChatBotService, shows its options as a tappable list or a horizontal spinner, and
 * on Next records the answer and opens either another instance of itself or a diagnostic screen.
 * Steps pass state to each other only through intent extras: the topic, the next question id, the
 * answers collected so far as a JSON array string, the previous step's option ids in a bundle, and
 * a submit flag. onCreate reads these extras and calls getQuestion. Its success callback sets
 * response, logs the step, decides whether the ad shows and then calls setupQnA, so response is
 * set before onClick reads it.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.prinovan.GetAddChatboatLogRequest
import com.prinovan.GetQuestionRequest
import com.prinovan.GetRemoveChatboatLogResuest
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.OptionTypes
import com.prinovan.mvvm.models.response.BaseResponse
import com.prinovan.mvvm.models.response.GetQuestionsResponse
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.adapter.AnswerAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.OnSwipeTouchListener
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.transform.ScaleTransformer


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onClick serves both the back image and the Next button, telling them apart by comparing the
 * clicked view with each one.
 */
class TopicQuestionsActivity : BaseActivity(), View.OnClickListener {
    /**
     * OptionSpinnerAdapter calls this to get the context it inflates rows with.
     */
    override fun viewActivity(): Activity {
        return this@TopicQuestionsActivity
    }

    /**
     * Comes from the SELECTED_TOPIC extra. Before it is handed to TopicIntroActivity, its refId
     * and introMessages are overwritten.
     */
    lateinit var selectedTopic: TopicsResponse.Datum
    /**
     * Defaults to "0" when the CURRENT_QID extra is absent. It is sent with every request and used
     * as QID in answers unless the topic id is "6". When submitAns is true it is replaced by the
     * server's question id after loading.
     */
    private var currentQuestionId: String? = null
    /**
     * The answer object this screen last appended to selectedQuestionsData. Pressing Next again
     * removes it first, so this screen never adds two answers.
     */
    private var addedElement: JsonElement? = null
    /**
     * Stays null unless the SELECTED_QUESTION_SUBMIT_ANSWER extra is present. Only true changes
     * currentQuestionId in setupQnA.
     */
    private var submitAns: Boolean? = null
    private var type: String? = null

    lateinit var answerAdapter: AnswerAdapter
    /**
     * Set only after a fetch with an OK status. The swipe-left handler checks isInitialized before
     * it triggers Next.
     */
    lateinit var response: GetQuestionsResponse
    /**
     * Reuses the incoming BUNDLE when there is one. Its SELECTED_OPTIONS_DATA entry is overwritten
     * in place on each Next.
     */
    lateinit var args: Bundle
    /**
     * On arrival it holds the previous screen's option ids. It is cleared and refilled with this
     * screen's ids on each Next, then forwarded.
     */
    lateinit var opt_select_oid:ArrayList<String>
    /**
     * The previous screen's ids joined with commas, for example ["12","15"] gives "12,15". It is
     * empty when there was no BUNDLE, and it is sent only in the add-log request.
     */
    private var opt_select: String? = null

    private lateinit var spinnerAdapter: OptionSpinnerAdapter
    private lateinit var onSwipeTouchListener: OnSwipeTouchListener
    /**
     * Answers collected along the path. A single or spinner answer is {"QID":q,"ID":id}. A
     * multiple-choice answer is {"QID":q,"data":[{"ID":id},...]}.
     */
    lateinit var selectedQuestionsData: JsonArray
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * These two hold the last OK response of the add and remove log calls.
     */
    private var response_add_analytics: BaseResponse? = null
    private var response_remove_analytics: BaseResponse? = null
    /**
     * Starts as "QN", or takes the REF_TYPE extra when one is present. Submitting a single or
     * spinner answer sets it back to "QN". It is sent with both log requests.
     */
    private var ref: String? = "QN"
    /**
     * The remote config boolean key that decides whether the banner is shown.
     */
    private val BANNER_FLAG = "google_banner"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the layout draws under the transparent status bar, with
        // dark status bar icons.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_questions)
        // Both collections are created before anything can touch them. Either may then be replaced
        // by data from the intent below.
        selectedQuestionsData = JsonArray()
        opt_select_oid = ArrayList<String>()
        // The swipe listener goes on the root and on the answer list. A swipe that starts over the
        // list still navigates.
        onSwipeTouchListener = object : OnSwipeTouchListener(this) {
            override fun onSwipeRight() {
                onBackPressed()
                getRemoveChatBotAnalyticsLog()
            }

            override fun onSwipeLeft() {
                // Next's handler reads response.data. Calling it before the first successful fetch
                // would throw on the uninitialized lateinit.
                if (!this@TopicQuestionsActivity::response.isInitialized) return
                findViewById<FloatingActionButton>(R.id.btnNext).callOnClick()
            }
        }
        findViewById<ConstraintLayout>(R.id.rootView).setOnTouchListener(onSwipeTouchListener)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.btnNext).setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rcylAnswer).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcylAnswer)
                .setOnTouchListener(onSwipeTouchListener)

        // The launching screen must supply SELECTED_TOPIC. If it is missing, this non-null cast
        // throws.
        selectedTopic = intent.getSerializableExtra("SELECTED_TOPIC") as TopicsResponse.Datum
        currentQuestionId = intent.getStringExtra("CURRENT_QID") ?: "0"
        if (intent.hasExtra("SELECTED_QUESTION_SUBMIT_ANSWER")) {
            submitAns = intent.getBooleanExtra("SELECTED_QUESTION_SUBMIT_ANSWER", false)
        }
        args = Bundle()
        if (intent.hasExtra("REF_TYPE"))
            ref = intent.getStringExtra("REF_TYPE")
        // BUNDLE is present only when the screen is launched by a previous question screen of this
        // class. The first step of a topic sends an empty selection string instead.
        if (intent.extras!!.containsKey("BUNDLE")) {
            args = intent.getBundleExtra("BUNDLE")!!
            opt_select_oid = args.getSerializable("SELECTED_OPTIONS_DATA") as ArrayList<String>
            opt_select = TextUtils.join(",", opt_select_oid)
        } else {
            opt_select = ""
        }
        // If the answers extra is missing, parsing "[]" gives an empty array.
        selectedQuestionsData = Gson()
            .fromJson(
                intent.getStringExtra("SELECTED_QUESTIONS_DATA") ?: "[]", JsonArray::class.java
            )
        getQuestion()

    }

    /**
     * Builds the request from the topic, the current question id, the answers so far and the
     * user's id and language. Without a network it only shows a toast, and the screen stays empty.
     * A reply with a status other than OK hides the dialog and changes nothing else.
     */
    private fun getQuestion() {
        // Question 164 starts over with no collected answers
        if (currentQuestionId.toString() == "164") {
            // Later screens inherit this emptied array through the extras Next sends.
            selectedQuestionsData = JsonArray()
        }
        val request =
            GetQuestionRequest(
                selectedTopic.topicId.toString(),
                currentQuestionId.toString(),
                selectedQuestionsData,
                PinkyPromiseApp.loggedInUser?.userdata?.id,
                PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage
            )
        if (ConnectivityReceiver.isNetworkConnected(this@TopicQuestionsActivity)) {
            Utility.showProgressDialog(this@TopicQuestionsActivity, "")
            ChatBotService.getQuestions(request, object : ResponseListener<GetQuestionsResponse> {
                override fun onSuccess(dataWrapper: GetQuestionsResponse) {
                    Utility.hideProgressDialog()
                    if (dataWrapper.status != null && dataWrapper.status == Constants.APIResponseCode.RESPONSE_OK) {
                        response = dataWrapper
                        // Logged before setupQnA runs, so the log carries the incoming question id
                        // and the previous screen's selections.
                        getAddChatBotAnalyticsLog()
                        // Both the view changes here and setupQnA are posted with runOnUiThread.
                        // They run on the main thread whichever thread delivers the callback.
                        runOnUiThread {
                            // Only an addsFlag of 1 leaves the choice to remote config. A null or
                            // any other value hides the ad container at once.
                            if (dataWrapper.addsFlag != null && dataWrapper.addsFlag == 1) {
                                setRemoteConfigue()
                            } else {
                                findViewById<RelativeLayout>(R.id.rela_ads).visibility = View.GONE
                            }
                        }
                        setupQnA()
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

    /**
     * With a minimum fetch interval of 3600 seconds, values fetched within the last hour are
     * reused. The XML defaults apply until a fetch activates.
     */
    private fun setRemoteConfigue() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fetchRemoteTitle()
    }


    private fun fetchRemoteTitle() {
        // The listener is tied to this activity, so it is dropped when the activity stops. A
        // failed task leaves the ad container's visibility as it was.
        remoteConfig.fetchAndActivate()
           .addOnCompleteListener(
                this
            ) { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    val banner: Boolean = remoteConfig.getBoolean(BANNER_FLAG)
                    if (banner) {
                        findViewById<RelativeLayout>(R.id.rela_ads).visibility = View.VISIBLE
                        val adRequest: AdRequest = AdRequest.Builder().build()
                        findViewById<AdView>(R.id.adView).loadAd(adRequest)
                    } else {
                        findViewById<RelativeLayout>(R.id.rela_ads).visibility = View.GONE
                    }
                }
            }
    }

    /**
     * Records that the user reached currentQuestionId in this topic, with the previous selections
     * and ref. getQuestion calls it once per successful load. A failure only shows a toast.
     */
    private fun getAddChatBotAnalyticsLog() {

        var request: GetAddChatboatLogRequest
        request = GetAddChatboatLogRequest(
            PinkyPromiseApp.loggedInUser?.userdata?.id
            , currentQuestionId.toString(), selectedTopic.topicId.toString(), opt_select, ref
            )

        if (ConnectivityReceiver.isNetworkConnected(this@TopicQuestionsActivity)) {
            ChatBotService.getAddChatBoatLog(
                request,
                object : ResponseListener<BaseResponse> {
                    override fun onSuccess(dataWrapper: BaseResponse) {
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

    /**
     * Public, and called from the swipe-right handler after onBackPressed. By then
     * currentQuestionId may already hold the server's id, if setupQnA replaced it.
     */
    fun getRemoveChatBotAnalyticsLog() {

        var request: GetRemoveChatboatLogResuest
        request = GetRemoveChatboatLogResuest(
            PinkyPromiseApp.loggedInUser?.userdata?.id
            , currentQuestionId.toString(), selectedTopic.topicId.toString(), ref
            )

        if (ConnectivityReceiver.isNetworkConnected(this@TopicQuestionsActivity)) {
            ChatBotService.getRemoveChatBoatLog(
                request,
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

    /**
     * The whole body is a runOnUiThread lambda, so return@runOnUiThread ends the setup early.
     */
    private fun setupQnA() = runOnUiThread {
        if (submitAns == true) {
            // If data is null, toString yields the text "null", not a null id.
            currentQuestionId = response.data?.questionId.toString()
        }
        // The optDesc hint appears only for multiple-choice questions.
        if (response.data?.optionType == OptionTypes.MULTIPLE_OPTION.type) {
            findViewById<TextView>(R.id.optDesc).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.optDesc).visibility = View.GONE
        }
        // An introduction question opens TopicIntroActivity instead of being shown here. The first
        // option supplies the ref id, the reply text, the submit flag and the destination. If
        // there are no options, the !! calls throw.
        if (response.data?.optionType == OptionTypes.INTRODUCTION.type) {
            startActivity(Intent(this@TopicQuestionsActivity, TopicIntroActivity::class.java).also {
                it.putExtra("SELECTED_TOPIC", selectedTopic)
                selectedTopic.refId = response.data?.options?.get(0)!!.refId
                val list = arrayListOf<TopicsResponse.IntroMessage>()
                list.add(TopicsResponse.IntroMessage().also {
                    it.msg = response.data?.question
                    it.response = response.data?.options?.get(0)!!.option
                })
                selectedTopic.introMessages = list
                it.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                it.putExtra(
                    "SELECTED_QUESTION_SUBMIT_ANSWER",
                    response.data?.options?.get(0)!!.submitAns
                )
                it.putExtra("SELECTED_QUESTION_DEST", response.data?.options?.get(0)!!.destination)

            })
            // Finishing means the back stack does not return to this introduction question.
            finish()
            return@runOnUiThread
        }
        findViewById<TextView>(R.id.txtQuestion1).text = response.data?.question
        // The spinner holder shows only for spinner questions. Other types use the list adapter
        // below.
        if (response.data?.optionType == OptionTypes.SPINNER.type) {
            findViewById<LinearLayout>(R.id.spinnerHolder).visibility = View.VISIBLE
            spinnerAdapter = OptionSpinnerAdapter(response.data?.options ?: arrayListOf())
            // Transitions take 150 ms, a fling slides to the next item, and items scale from 0.5
            // at the sides to 1 in the center.
            findViewById<DiscreteScrollView>(R.id.spinnerOptions).setItemTransitionTimeMillis(150)
            findViewById<DiscreteScrollView>(R.id.spinnerOptions).setSlideOnFling(true)
            findViewById<DiscreteScrollView>(R.id.spinnerOptions).setItemTransformer(
                    ScaleTransformer.Builder()
                        .setMaxScale(1f)
                        .setMinScale(0.5f)
                        .build()
                )
            findViewById<DiscreteScrollView>(R.id.spinnerOptions).adapter = spinnerAdapter
            spinnerAdapter.notifyDataSetChanged()
            // Next shows at once, because the centered spinner item is what Next submits.
            findViewById<FloatingActionButton>(R.id.btnNext).visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.spinnerHolder).visibility = View.GONE
            answerAdapter = AnswerAdapter(
                    response.data?.options, object : AnswerAdapter.OnOptionSelectedListener {
                    override fun onClick(position: Int) {
                        when (response.data?.optionType) {
                            // Single choice: every flag is cleared, then the tapped option is
                            // marked. The auto-press below then submits it in one tap.
                            OptionTypes.SINGLE_OPTION.type -> {
                                answerAdapter.getData()?.forEach {
                                    it.isSelected = false
                                }
                                answerAdapter.getData()?.get(position)?.isSelected = true
                            }
                            // Multiple choice toggles with these rules. Tapping "None of the
                            // above" leaves only it selected. Tapping any other unselected option
                            // selects it and clears "None of the above". Tapping a selected option
                            // deselects it. Example: with A and B selected, tapping None gives
                            // only None, and tapping A then gives only A.
                            OptionTypes.MULTIPLE_OPTION.type -> {
                                val selectedOption = answerAdapter.getData()?.get(position)!!

                                if (!selectedOption.isSelected) {
                                    // "None of the above" excludes every other option
                                    if (selectedOption.option.equals("None of the above", true)) {
                                        answerAdapter.getData()?.forEachIndexed  { index, option ->
                                            option.isSelected = index == position
                                        }
                                    }

                                    else {
                                       selectedOption.isSelected = true
                                        answerAdapter.getData()?.find {
                                            it.option.equals("None of the above", true)
                                        }?.let { it.isSelected = false }
                                    }
                                } else {
                                    selectedOption.isSelected = false
                                }
                                // Next stays visible only while at least one option is selected.
                                findViewById<FloatingActionButton>(R.id.btnNext).visibility =
                                    if (answerAdapter.data?.any { it.isSelected } == true) View.VISIBLE else View.GONE
                            }
                        }
                        // This comes after the flags are set, because Next finds the answer by
                        // reading isSelected.
                        if (response.data?.optionType == OptionTypes.SINGLE_OPTION.type) {
                            findViewById<FloatingActionButton>(R.id.btnNext).callOnClick()
                        }
                        // Refreshes the rows after the click handling. The navigation that Next
                        // starts is posted, so it runs afterward.
                        answerAdapter.notifyDataSetChanged()
                    }
                })
            // The list adapter receives response.data.options itself, so the isSelected flags set
            // here are the ones the Next handler reads.
            findViewById<RecyclerView>(R.id.rcylAnswer).adapter = answerAdapter
            answerAdapter.notifyDataSetChanged()

        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // The back image opens HomeActivity in a cleared task and then calls closeAllScreens,
            // so the question steps on the back stack are not kept.
            findViewById<ImageView>(R.id.imgBack) -> {
               val intent= Intent(this@TopicQuestionsActivity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION",false )
                intent.putExtra("from_chatBot",true )

                startActivity(intent)
                overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
                Utility.closeAllScreens()
            }
            findViewById<FloatingActionButton>(R.id.btnNext) -> {
                // These routing values are locals. This submitAns shadows the field, so the field
                // keeps the incoming flag.
                var destination: Boolean? = null
                var refId: String? = ""
                var refType: String? = null
                var submitAns: Boolean? = null
                // Cleared so that only this screen's option ids are forwarded.
                opt_select_oid.clear()
                when (response.data?.optionType) {
                    OptionTypes.SINGLE_OPTION.type -> {
                        val selectedOption =
                            response.data?.options?.find { it.isSelected } ?: return showToast("Select an option")
                        val jsonObject = JsonObject()

                        // Topic 6 sends the server's question id instead of the current one
                        if (response.data!!.topicId.equals("6")){
                            jsonObject.addProperty("QID", response.data!!.questionId)
                        } else{
                            jsonObject.addProperty("QID", currentQuestionId)
                        }
                        jsonObject.addProperty("ID", selectedOption.id)
                        opt_select_oid.add(selectedOption.id.toString())

                        destination = selectedOption.destination
                        refId = selectedOption.refId
                        refType = selectedOption.refType
                        submitAns = selectedOption.submitAns
                        // This reset affects later logs from this screen, such as the remove log
                        // on swipe right. ref is not forwarded in the intent.
                        ref = "QN"
                        // Example: the array holds [a1, a2], and this screen's earlier Next added
                        // a3. Pressing Next again removes a3 and appends the new answer, giving
                        // [a1, a2, a4].
                        if (addedElement != null) {
                            selectedQuestionsData.remove(addedElement)
                        }
                        selectedQuestionsData.add(jsonObject)
                        addedElement = jsonObject
                    }
                    // When several options are selected, each one overwrites the routing values,
                    // so the last selected option in list order decides where navigation goes.
                    // Here ref is not reset to "QN".
                    OptionTypes.MULTIPLE_OPTION.type -> {
                        val jsonObject = JsonObject()
                        if (response.data!!.topicId.equals("6")){
                            jsonObject.addProperty("QID", response.data!!.questionId)
                        } else{
                            jsonObject.addProperty("QID", currentQuestionId)
                        }
                        val jsonArray = JsonArray()
                        var hasNoneOfTheAbove = false
                        response.data?.options?.forEach {
                            if (it.isSelected) {
                                destination = it.destination
                                refId = it.refId
                                refType = it.refType
                                submitAns = it.submitAns

                                jsonArray.add(JsonObject().also { selectedOption ->
                                    selectedOption.addProperty("ID", it.id)
                                    opt_select_oid.add(it.id.toString())

                                })
                                if (it.option.equals("None of the above", true)) {
                                    hasNoneOfTheAbove = true
                                }
                            }
                        }
                        if (jsonArray.size() == 0) return showToast("Select at least one option")
                        // Rejects "None of the above" combined with other options, even though the
                        // click handler already keeps them apart.
                        if (hasNoneOfTheAbove && jsonArray.size() > 1)
                            return showToast("Cannot select other options with \"None of the above\"")
                        jsonObject.add("data", jsonArray)
                        if (addedElement != null) {
                            selectedQuestionsData.remove(addedElement)
                        }
                        selectedQuestionsData.add(jsonObject)
                        addedElement = jsonObject
                    }
                    // The answer is whichever item is centered in the spinner, not an isSelected
                    // flag. If the question has no options, it returns with no message.
                    OptionTypes.SPINNER.type -> {
                        val spinner =
                            findViewById<DiscreteScrollView>(R.id.spinnerOptions)
                        if (spinner.currentItem == -1) return showToast("Select an option")
                        val option = response.data?.options?.get(spinner.currentItem) ?: return
                        val jsonObject = JsonObject()
                        if (response.data!!.topicId.equals("6")){
                            jsonObject.addProperty("QID", response.data!!.questionId)
                        } else{
                            jsonObject.addProperty("QID", currentQuestionId)
                        }
                        jsonObject.addProperty("ID", option.id)
                        opt_select_oid.add(option.id.toString())

                        destination = option.destination
                        refId = option.refId
                        refType = option.refType
                        submitAns = option.submitAns
                        ref = "QN"
                        if (addedElement != null) {
                            selectedQuestionsData.remove(addedElement)
                        }
                        selectedQuestionsData.add(jsonObject)
                        addedElement = jsonObject
                    }
                    else -> return showToast("Not supported")
                }

                // Navigation is posted to the main dispatcher rather than run inline. This
                // activity is never finished here, so each question step stays on the back stack
                // for the swipe-right and back paths.
                CoroutineScope(Dispatchers.Main).launch {
                    // A destination of true opens a diagnostic screen. A refType of exactly
                    // "Diagnostic Result" picks DiagnosticActivity2, and anything else picks
                    // DiagnosticActivity1. refId becomes the diagnosis reference.
                    if (destination == true) {
                        startActivity(Intent(
                            this@TopicQuestionsActivity,
                            if (refType == "Diagnostic Result") DiagnosticActivity2::class.java
                            else DiagnosticActivity1::class.java
                        ).also {
                            it.putExtra("SELECTED_TOPIC", selectedTopic)
                            it.putExtra("DIAGNOSIS_REF_ID", refId)
                            it.putExtra("DIAGNOSIS_REF_TYPE", refType)
                            it.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                            it.putExtra("SELECTED_QUESTION_SUBMIT_ANSWER", submitAns)

                        })
                    } else {
                        // Otherwise the chosen option's refId becomes the next screen's
                        // CURRENT_QID. The next screen also gets the answers, this screen's option
                        // ids and the option's submit flag.
                        val intent = Intent(
                            this@TopicQuestionsActivity,
                            TopicQuestionsActivity::class.java
                        )
                        intent.putExtra("SELECTED_TOPIC", selectedTopic)
                        intent.putExtra("CURRENT_QID", refId)

                        intent.putExtra("SELECTED_QUESTIONS_DATA", selectedQuestionsData.toString())
                        args.putSerializable("SELECTED_OPTIONS_DATA", opt_select_oid)
                        intent.putExtra("BUNDLE", args)
                        intent.putExtra("SELECTED_QUESTION_SUBMIT_ANSWER", submitAns);

                        startActivity(intent)
                    }
                }
            }

        }


    }

    /**
     * An inner class so it can inflate rows through viewActivity. It shows only option text,
     * because the spinner's current item stands in for selection.
     */
    inner class OptionSpinnerAdapter(var list: ArrayList<GetQuestionsResponse.Option>) :
        RecyclerView.Adapter<OptionSpinnerAdapter.OptionView>() {
        private var itemWidth = 0

        inner class OptionView(var v: View) : RecyclerView.ViewHolder(v) {
            var optTxt: TextView = v.findViewById(R.id.txtOpt)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionView {
            return OptionView(
                LayoutInflater.from(viewActivity())
                    .inflate(R.layout.row_spinner_option_horizontal, parent, false)
            )
        }

        override fun onBindViewHolder(holder: OptionView, position: Int) {
            holder.optTxt.text = list[position].option
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }
}
