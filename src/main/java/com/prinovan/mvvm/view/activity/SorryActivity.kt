/*
 * Shows a fixed screen whose only button, tvOkay, opens PersonalDetailsAndPaymentActivity. This
 * screen is not finished, so going back from the next screen returns here.
 */
package com.prinovan.mvvm.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prinovan.R
import kotlinx.android.synthetic.main.activity_sorry.*

class SorryActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sorry)
        initView()
    }

    private fun initView() {
        tvOkay.setOnClickListener(this)
    }

    // The clicked view is compared by reference with the synthetic tvOkay view, so clicks from any
    // other view do nothing.
    override fun onClick(v: View?) {
        when (v) {
            tvOkay -> {
                startActivity(Intent(this, PersonalDetailsAndPaymentActivity::class.java))
            }
        }
    }
}
