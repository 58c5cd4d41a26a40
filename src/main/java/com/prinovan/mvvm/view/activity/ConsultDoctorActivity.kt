/*
 * Lists three fixed consultation topics and offers a button to move on. onCreate wires the click
 * listener, fills consultList with icon URIs and label strings, and only then calls
 * setConsultData, because ConsultDrAdapter receives the list when it is constructed. Tapping
 * tvConsult starts WhatHappensActivity.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.ConsultProModel
import com.prinovan.mvvm.view.adapter.ConsultDrAdapter
import kotlinx.android.synthetic.main.activity_consult_doctor.*

class ConsultDoctorActivity : BaseActivity(), View.OnClickListener {

    private lateinit var consultList: ArrayList<ConsultProModel>
    private lateinit var consultAdapter: ConsultDrAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consult_doctor)
        initView()
        consultList = ArrayList()
        consultList.add(
            ConsultProModel(
                Uri.parse("android.resource://$packageName/" + R.drawable.ic_vg_discharge),
                getString(R.string.vaginal_discharge)
            )
        )
        consultList.add(
            ConsultProModel(
                Uri.parse("android.resource://$packageName/" + R.drawable.ic_urinary_disconfort),
                getString(R.string.urinary_discomfort)
            )
        )
        consultList.add(
            ConsultProModel(
                Uri.parse("android.resource://$packageName/" + R.drawable.ic_birthcontrol_use),
                getString(R.string.what_birthcontrol_to_use)
            )
        )
        setConsultData()
    }

    private fun initView() {
        tvConsult.setOnClickListener(this)
    }

    override fun viewActivity(): Activity {
        return this
    }

    // Called once from onCreate; this code never tells the adapter about items added to
    // consultList afterwards.
    private fun setConsultData() {
        consultAdapter = ConsultDrAdapter(consultList, this)
        rvConsultDoctor.adapter = consultAdapter
    }

    override fun onClick(v: View?) {
        when (v) {
            tvConsult -> {
                startActivity(Intent(this, WhatHappensActivity::class.java))
            }
        }
    }
}
