/*
 * Shows the home screen with two kinds of entry point: the consult-doctor row opens
 * ConsultDoctorActivity, and any of the three start-diagnosis texts opens WhatHappensActivity. All
 * four views share this fragment as their click listener, and onClick tells them apart by looking
 * each one up in the current view.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.prinovan.R
import com.prinovan.mvvm.view.activity.ConsultDoctorActivity
import com.prinovan.mvvm.view.activity.WhatHappensActivity

class HomeFragment : Fragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_home, container, false)
        // Every view registered here also needs a branch in onClick, or taps on it do nothing.
        v.findViewById<LinearLayout>(R.id.layConsultDr).setOnClickListener(this)
        v.findViewById<TextView>(R.id.tvStartDignosis).setOnClickListener(this)
        v.findViewById<TextView>(R.id.tvStartDignosis1).setOnClickListener(this)
        v.findViewById<TextView>(R.id.tvStartDignosis2).setOnClickListener(this)
        return v
    }

    /**
     * The three diagnosis branches open the same screen, and a click from a view not listed here
     * is ignored.
     */
    override fun onClick(v: View?) {
        if (v == view?.findViewById<View>(R.id.layConsultDr)) {
            startActivity(Intent(requireContext(), ConsultDoctorActivity::class.java))
        } else if (v == view?.findViewById<View>(R.id.tvStartDignosis)) {
            startActivity(Intent(requireContext(), WhatHappensActivity::class.java))
        } else if (v == view?.findViewById<View>(R.id.tvStartDignosis1)) {
            startActivity(Intent(requireContext(), WhatHappensActivity::class.java))
        } else if (v == view?.findViewById<View>(R.id.tvStartDignosis2)) {
            startActivity(Intent(requireContext(), WhatHappensActivity::class.java))
        }
    }

    companion object {

        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
