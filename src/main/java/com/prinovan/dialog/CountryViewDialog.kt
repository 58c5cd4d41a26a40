/*
 * Shows a country list in a plain, untitled dialog with a transparent window background. All list
 * contents and any tap handling come from the adapter the caller passes in; onCreate inflates the
 * layout and attaches that adapter to the RecyclerView with a default vertical linear layout.
 */
package com.prinovan.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinovan.R
import com.prinovan.mvvm.view.adapter.CountryListAdapter

class CountryViewDialog(var activity: Activity, internal var adapterCountry: CountryListAdapter) : Dialog(activity) {


    internal var recyclerView: RecyclerView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null

    /**
     * Called when the dialog is first created.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView runs; Android throws if
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(R.layout.dialog_country_view_layout)

        recyclerView = findViewById(R.id.recycler_view)
        mLayoutManager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.adapter = adapterCountry



    }

}
