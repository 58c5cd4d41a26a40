/*
 * Lets the user pick an average menstrual cycle length in days with forward and back buttons, then
 * confirms it to the hosting activity. The starting value comes from the "PERIOD_LENGTH" argument,
 * or is 28 when none was chosen, and the stepper keeps later changes between 10 and 60. On Next
 * the value is written onto the logged-in user's data when there is one and saved in preferences,
 * and then the host's confirm callback is called. The back arrow instead hands this fragment to
 * the host's back callback.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.FragmentProfileSevenBinding
import com.prinovan.mvvm.models.response.Userdata

class ProfileFragmentSeven : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentProfileSevenBinding
    /**
     * Set in onAttach, so the host activity must implement ProfileFragmentOne.FragmentCallback;
     * the cast there throws ClassCastException otherwise.
     */
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null

    private var periodLength: Int? = null
    /**
     * Holds the current selection, which is shown in tvMenstrualCycle and saved on Next.
     */
    private var menstrualDay: Int = 28

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragmentSeven().apply {
                // The Bundle is empty, so the getInt lookup of "PERIOD_LENGTH" returns 0 and the
                // cycle starts at 28.
                arguments = Bundle().apply {
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCallback = context as ProfileFragmentOne.FragmentCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileSevenBinding.inflate(inflater, container, false)
        binding.txtNext.setOnClickListener(this)
        binding.imgBackSeven.setOnClickListener(this)
        periodLength = arguments?.getInt("PERIOD_LENGTH")
        // A stored length of 0 means none was chosen yet, so fall back to the default
        if(periodLength != 0) menstrualDay = periodLength!! else menstrualDay = 28
        binding.tvMenstrualCycle.text = menstrualDay.toString()
        binding.imgForward.setOnClickListener{
            // Upper bound: at 60 a forward tap does nothing, so the count stops there.
            if(menstrualDay < 60){
                menstrualDay += 1
                binding.tvMenstrualCycle.text = menstrualDay.toString()
            }
        }
        binding.imgBackward.setOnClickListener{
            // Lower bound: from 11 a tap gives 10, and further taps are ignored.
            if(menstrualDay > 10){
                menstrualDay -= 1
                binding.tvMenstrualCycle.text = menstrualDay.toString()
            }
        }
        return binding.root
    }

    private fun isValidated(): Boolean{
        return when {
            menstrualDay == 0 -> {
                val error = getString(R.string.label_select_average_menstrual_cycle_length)
                showToast(error)
                false
            }
            else -> {
                true
            }
        }
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Compares the clicked view with the views found in this fragment's layout; both
            // buttons share this one listener.
            view?.findViewById<View>(R.id.txtNext) -> {
                if (isValidated()){
                    var userDetailsData : Userdata? = null
                    val loginUser = PinkyPromiseApp.loggedInUser
                    if(loginUser != null)
                        userDetailsData = loginUser.userdata

                    // Updates the shared user object in place, so the host sees the new cycle
                    // length through the object passed below.
                    if(userDetailsData != null) userDetailsData!!.avgMenstrualCycle = menstrualDay

                    PinkyPromiseApp.preferencePutString("USER_MENSTRUAL_CYCLE_DAY", menstrualDay.toString())

                    // The first argument is true here, while the Six and Three screens pass false.
                    mCallback!!.onClickConfirmButton(true, userDetailsData)
                }
            }
            view?.findViewById<View>(R.id.imgBackSeven) -> {
                mCallback!!.onClickBackButton(false, this@ProfileFragmentSeven)
            }
        }
    }
}
