/*
 * Fetches the topic list from the chat service when the network is up and shows it in a
 * RecyclerView. A tap on a row makes it the only selected topic and opens TopicIntroActivity with
 * that topic and its intro messages. The touch listener depends on topicsAdapter, which exists
 * only after a successful response. Each time the screen resumes it empties
 * PdfCreator.pdfContents, and back navigation rebuilds the task around HomeActivity.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.TopicsResponse
import com.prinovan.mvvm.view.adapter.TopicsAdapter
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.Utility
import com.prinovan.webservice.ChatBotService
import com.prinovan.webservice.ResponseListener


class TopicsActivity : BaseActivity(), View.OnClickListener {

    private var TAG = this.javaClass.simpleName
    /**
     * Stays null until getTopicList gets an OK status. It is then replaced on each successful
     * response and read by the touch listener.
     */
    private var topicsAdapter: TopicsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topics)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(this)
        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // item changes do not force a relayout of the list itself.
        findViewById<RecyclerView>(R.id.rcylTopics)?.setHasFixedSize(true)

        // Called before the touch listener is attached, but the adapter is only assigned inside
        // the success callback.
        getTopicList()


        // A tap marks the touched topic as the only selected one and opens its intro
        findViewById<RecyclerView>(R.id.rcylTopics)?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Because onSingleTapUp returns true, onTouchEvent reports true only on the up event
            // of a single tap. Down, move and fling events pass through.
            var gestureDetector =
                GestureDetector(this@TopicsActivity.viewActivity(), object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                })

            // Returns false in every case, so the RecyclerView keeps handling scrolling itself. A
            // tap is acted on here only as a side effect.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val child = rv.findChildViewUnder(e.x, e.y)
                if (child != null && gestureDetector.onTouchEvent(e)) {

                    // Every flag is cleared first. With rows A, B and C and B selected, tapping C
                    // leaves only C true.
                    val nRow = topicsAdapter?.data?.size!!
                    if (nRow > 0) {
                        for (nCount in 0 until nRow) {
                            topicsAdapter?.data?.get(nCount)?.isSelected = false
                        }
                    }
                    // The adapter position stays correct after scrolling, unlike the child's index
                    // in the layout.
                    val pos = rv.getChildAdapterPosition(child)
                    topicsAdapter?.data?.get(pos)?.isSelected = true
                    // Rebinds all rows because both the old and the new selection changed.
                    topicsAdapter?.notifyDataSetChanged()


                    val intent = Intent(this@TopicsActivity, TopicIntroActivity::class.java)
                    // The topic object must be Serializable or Parcelable for putExtra to accept
                    // it.
                    intent.putExtra("SELECTED_TOPIC", topicsAdapter?.data?.get(pos))
                    intent.putExtra("TOPIC_INTRO", topicsAdapter?.data?.get(pos)?.introMessages)
                    startActivity(intent)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

    }

    override fun onResume() {
        // Runs on every return to this screen, not only the first one.
        PdfCreator.pdfContents.clear()
        super.onResume()
    }

    /**
     * Also serves above as the GestureDetector's context.
     */
    override fun viewActivity(): Activity {
        return this@TopicsActivity
    }

    private fun getTopicList() {
        // Without a connection no request is sent, and only a toast is shown.
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            showProgress()
            ChatBotService.getTopics(object : ResponseListener<TopicsResponse> {
                override fun onSuccess(dataWrapper: TopicsResponse) {
                    // Progress is hidden first on both the success and the error path.
                    hideProgress()
                    dataWrapper.status?.let {
                        // Any other status leaves the adapter unset and shows no message.
                        if (it == Constants.APIResponseCode.RESPONSE_OK) {

                            if (dataWrapper.data?.size!! > 0) {
                                // Only the first topic's flag is reset. The others keep whatever
                                // the response carried.
                                dataWrapper.data!![0].isSelected = false
                            }
                            topicsAdapter = TopicsAdapter(dataWrapper.data)
                            // The assignment is posted to the UI thread so it is safe whichever
                            // thread delivers the callback.
                            runOnUiThread { findViewById<RecyclerView>(R.id.rcylTopics).adapter = topicsAdapter }
                        }
                    }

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

    override fun onClick(v: View?) {
        // Compares the clicked view by identity against a fresh lookup of the back image.
        when (v) {
            findViewById<ImageView>(R.id.imgBack) -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        val intent = Intent(this@TopicsActivity, HomeActivity::class.java)
        // CLEAR_TASK combined with NEW_TASK drops every activity in the task, so HomeActivity
        // starts a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Turns off the default entry animation so the slide-from-right transition below is used
        // instead.
        intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false)
        startActivity(intent)
        overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
        Utility.closeAllScreens()
    }
}
