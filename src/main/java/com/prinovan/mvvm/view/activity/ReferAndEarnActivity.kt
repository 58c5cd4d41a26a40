/*
 * Shows the user's referral code, a reward amount and share text taken from Firebase Remote
 * Config, and a three-item "how it works" list. onCreate wires the click listeners, configures
 * Remote Config and starts an asynchronous fetch, then loads the saved code from preferences. The
 * fetch callback stores the amount and message in fields and builds the list adapter, using local
 * strings and a fixed amount when the fetch fails. onClick reads those fields later, so a share
 * tapped before the callback runs falls back to whatever Remote Config value is currently active
 * or defaulted.
 */
package com.prinovan.mvvm.view.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.mvvm.models.TestModel
import com.prinovan.mvvm.view.adapter.HowItWorksAdapter
import com.prinovan.utils.Utility
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.android.synthetic.main.activity_refer_and_earn.*

class ReferAndEarnActivity : AppCompatActivity(), View.OnClickListener {

    // Filled only inside the fetchAndActivate callback; it must be non-null by then because every
    // add there uses !!.
    private var how_it_works_List: ArrayList<TestModel>? = null
    private var how_it_works_adapter: HowItWorksAdapter? = null

    // Reward amount from the refer_amount key, used as the format argument of the third answer.
    private var share_coin: String? = null
    private var refferal_code: String? = null
    // Stays null until a successful fetch callback, which is why the share handler has a fallback.
    private var share_msg: String? = null

    private val REFER_AMOUNT = "refer_amount"
    private val SHARE_MSG = "share_message"

    private lateinit var remoteConfig: FirebaseRemoteConfig

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn)


        setRemoteConfigue()
        img_back.setOnClickListener(this)
        tv_copy_code.setOnClickListener(this)
        tv_share.setOnClickListener(this)

        // The empty default means the code is never null here, so the copy branch always runs and
        // copies an empty string if no code was saved.
        refferal_code = PinkyPromiseApp.preferenceGetString("REFFERAL_CODE", "")
        tv_refferal_code.text = refferal_code

        // Created after the fetch is started, but the completion listener is delivered later on
        // the main thread, so the list exists by the time it is used.
        how_it_works_List = ArrayList<TestModel>()


    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun setRemoteConfigue() {

        remoteConfig = FirebaseRemoteConfig.getInstance()


        // With a 3600-second minimum interval, a fetch within an hour of the last successful one
        // is served from cache rather than the network.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // These XML defaults are what getString returns for any key that has no fetched and
        // activated value.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)


        fetchRemoteTitle()

    }

    @SuppressLint("UseRequireInsteadOfGet", "SetTextI18n")
    private fun fetchRemoteTitle() {

        // The Activity-scoped listener is detached when the activity stops, so the list may never
        // be filled if the user leaves before completion.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Success only means the fetch and activation step completed; the fields below
                    // read whatever values are active, fetched or default.
                    val updated = task.result

                    tv_refer_amount.text = remoteConfig.getString(REFER_AMOUNT)
                    share_coin = remoteConfig.getString(REFER_AMOUNT)
                    share_msg = remoteConfig.getString(SHARE_MSG)

                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.how_it_work_que_one),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_one),
                            ""
                        )
                    )
                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.how_it_work_que_two),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_two),
                            ""
                        )
                    )
                    // The third answer embeds share_coin in its format string, so a refer_amount
                    // of "100" appears as 100 in the answer text.
                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.how_it_work_que_three),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_three,share_coin),
                            ""
                        )
                    )

                    // A new adapter is built from the finished list; rv_how_it_works is
                    // null-safe-called because the view lookup may return null.
                    how_it_works_adapter = HowItWorksAdapter(how_it_works_List!!)
                    rv_how_it_works?.adapter = how_it_works_adapter

                } else {
                    // Fetch failed: fall back to placeholder questions and a default amount
                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.lorem_ipsum),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_one),
                            ""
                        )
                    )
                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.lorem_ipsum),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_two),
                            ""
                        )
                    )
                    how_it_works_List!!.add(
                        TestModel(
                            getString(R.string.lorem_ipsum),
                            Uri.parse("android.resource://$packageName/" + R.drawable.ic_badges_three),
                            getString(R.string.how_it_works_ans_three, "50"),
                            ""
                        )
                    )

                    how_it_works_adapter = HowItWorksAdapter(how_it_works_List!!)
                    rv_how_it_works?.adapter = how_it_works_adapter

                }

            }


    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against the synthetic view references.
        when (v) {
            img_back -> {
                onBackPressed()
                // Called after onBackPressed so the slide animation applies to this activity's
                // finishing transition.
                overridePendingTransition(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out)
            }
            tv_copy_code -> {
                refferal_code?.let {
                    setClipboard(this@ReferAndEarnActivity, refferal_code!!)
                }


            }
            tv_share -> {
                // The stored message is preferred; if the callback has not set it yet, the
                // currently active Remote Config value for share_message is read directly.
                Utility.startShareIntent(
                    this@ReferAndEarnActivity,
                    refferal_code,
                    share_msg ?: remoteConfig.getString(SHARE_MSG)
                )
            }
        }
    }

    // Labels the clip "Copied Text"; the toast uses the activity itself rather than the passed
    // context.
    private fun setClipboard(context: Context, text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show()
    }


}
