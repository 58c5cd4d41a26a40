package com.prinovan.mvvm.view.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.prinovan.databinding.ActivityPersonalDetailsAndPaymentBinding

/**
 * Last screen of the consult-a-doctor flow, opened from SorryActivity. It only shows its layout:
 * no next screen exists for tvProceed, so nothing is wired to it.
 */
class PersonalDetailsAndPaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPersonalDetailsAndPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalDetailsAndPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
