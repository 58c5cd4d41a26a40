/*
 * Splash screen that waits three seconds, then opens HomeActivity if a logged-in user exists and
 * IntroActivity otherwise, and then finishes itself. The wait runs in a coroutine on the main
 * dispatcher and is held in splashJob. onDestroy cancels that job, so leaving the splash early
 * starts no next screen.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.utils.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val TAG: String = javaClass.simpleName

    private var splashJob: Job? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_splash)
        Utility.addActivities(TAG, this)
        splashJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            if (PinkyPromiseApp.loggedInUser != null) {
                var additionalData = ""
                intent.extras?.let {
                    // Passes additionalData on from the launching intent. When the extras or the
                    // key are missing, an empty string is sent. A key that is present but null
                    // becomes the text "null" through the string template.
                    additionalData = if (it.containsKey("additionalData")) "${it.getString("additionalData")}" else ""
                }
                startActivity(
                    Intent(this@SplashActivity, HomeActivity::class.java).putExtra("additionalData", additionalData)
                )
            } else {
                startActivity(Intent(this@SplashActivity, IntroActivity::class.java))
            }
            finish()
        }
    }


    override fun onDestroy() {
        splashJob?.cancel()
        splashJob = null
        super.onDestroy()
    }

    override fun viewActivity(): Activity {
        return this
    }
}
