/*
 * Shows the medical history layout, and its proceed button opens SorryActivity.
 */
package com.prinovan.mvvm.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.prinovan.R

import kotlinx.android.synthetic.main.activity_medical_history.*

class MedicalHistoryActivity : AppCompatActivity(),View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_history)
        initView()
    }

    private fun initView(){
        tvProceed.setOnClickListener(this)
    }

    // Only tvProceed is registered with this listener, so every other view falls through the when.
    override fun onClick(v: View?) {
        when(v){
            tvProceed -> {
                startActivity(Intent(this,SorryActivity::class.java))
            }
        }
    }

}
