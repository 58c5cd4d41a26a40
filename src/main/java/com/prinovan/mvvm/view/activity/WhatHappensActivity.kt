/*
 * Shows six fixed question and answer pairs, built from string resources in onCreate, in a
 * RecyclerView. Tapping proceed moves on to MedicalHistoryActivity. The list must be complete
 * before setWhatHappenData runs, because the adapter gets it through a non-null assertion.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prinovan.R
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.WhatHappenModel
import com.prinovan.mvvm.view.adapter.WhathappenAdapter

class WhatHappensActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate creates it, then filled with all six pairs before the adapter reads it.
     */
    private var whatHappenList: ArrayList<WhatHappenModel>? = null
    private var whathappenAdapter: WhathappenAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_what_happens)
        // Only wires the click listener, so it can run before the list exists.
        initView()

        whatHappenList = ArrayList()

        // One variable is reused for each pair. Each add stores the current object, so reassigning
        // the variable leaves earlier entries unchanged.
        var item: WhatHappenModel

        // Entries are added in order from one to six, and that order is the order they are
        // displayed.
        item = WhatHappenModel(
            getString(R.string.wh_que_one),
            getString(R.string.wh_ans_one)
        )
        whatHappenList?.add(item)
        item = WhatHappenModel(
            getString(R.string.wh_que_two),
            getString(R.string.wh_ans_two)
        )
        whatHappenList?.add(item)
        item = WhatHappenModel(
            getString(R.string.wh_que_three),
            getString(R.string.wh_ans_three)
        )
        whatHappenList?.add(item)
        item = WhatHappenModel(
            getString(R.string.wh_que_four),
            getString(R.string.wh_ans_four)
        )
        whatHappenList?.add(item)
        item = WhatHappenModel(
            getString(R.string.wh_que_five),
            getString(R.string.wh_ans_five)
        )
        whatHappenList?.add(item)
        item = WhatHappenModel(
            getString(R.string.wh_que_six),
            getString(R.string.wh_ans_six)
        )

        whatHappenList?.add(item)
        // Must come after every add, since the adapter is built from the list as it stands.
        setWhatHappenData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvProceed).setOnClickListener(this)
    }

    override fun viewActivity(): Activity {
        return this@WhatHappensActivity
    }

    private fun setWhatHappenData() {
        // Hands this activity to the adapter along with the list.
        whathappenAdapter = WhathappenAdapter(whatHappenList!!, this)
        findViewById<RecyclerView>(R.id.rvWhatHappen).adapter = whathappenAdapter

    }

    override fun onClick(v: View?) {
        when (v) {
            // The current screen is not finished, so back returns here.
            findViewById<TextView>(R.id.tvProceed) ->
                startActivity(Intent(this@WhatHappensActivity, MedicalHistoryActivity::class.java))
        }
    }
}
