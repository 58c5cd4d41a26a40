/*
 * Lets the user pick an average bleeding duration in days with forward and back buttons, then
 * confirms it to the hosting activity. It starts from the "BLEEDING_DURATION" argument, or from 5
 * when none was chosen, and the stepper keeps changes between 0 and 15. Next first checks that the
 * value is not 0. It then writes the value onto the logged-in user's data when present, saves it
 * in preferences and calls the host's confirm callback. The back arrow calls the host's back
 * callback with this fragment.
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
import com.prinovan.databinding.FragmentProfileSixBinding
import com.prinovan.mvvm.models.response.Userdata

class ProfileFragmentSix : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentProfileSixBinding
    /**
     * Assigned in onAttach; the host activity must implement ProfileFragmentOne.FragmentCallback
     * or the cast throws ClassCastException.
     */
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null

    private var lastBleedingDurationDay: Int? = null
    private var durationDay: Int = 5

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragmentSix().apply {
                // With empty arguments the getInt lookup of "BLEEDING_DURATION" yields 0, and the
                // duration starts at 5.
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
        binding = FragmentProfileSixBinding.inflate(inflater, container, false)
        binding.txtNext.setOnClickListener(this)
        binding.imgBackSix.setOnClickListener(this)
        lastBleedingDurationDay = arguments?.getInt("BLEEDING_DURATION")
        // A stored duration of 0 means none was chosen yet, so fall back to the default
        if(lastBleedingDurationDay != 0) durationDay = lastBleedingDurationDay!! else durationDay = 5
        binding.tvDuration.text = durationDay.toString()
        binding.imgForward.setOnClickListener{
            if(durationDay < 15){
                durationDay += 1
                binding.tvDuration.text = durationDay.toString()
            }
        }
        binding.imgBackward.setOnClickListener{
            // Unlike the upper bound, the minus button can reach 0: from 1 a tap gives 0, which
            // isValidated then rejects.
            if(durationDay > 0){
                durationDay -= 1
                binding.tvDuration.text = durationDay.toString()
            }
        }
        return binding.root
    }

    private fun isValidated(): Boolean{
        return when {
            // A duration of 0 shows a toast and blocks Next; any value from 1 to 15 passes.
            durationDay == 0 -> {
                val error = getString(R.string.label_select_average_duration_of_bleeding)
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
            view?.findViewById<View>(R.id.txtNext) -> {
                if (isValidated()){
                    var userDetailsData : Userdata? = null
                    val loginUser = PinkyPromiseApp.loggedInUser
                    if(loginUser != null)
                        userDetailsData = loginUser.userdata

                    // Mutates the shared user object, so the host receives the new duration
                    // through the object passed to the callback.
                    if(userDetailsData != null) userDetailsData!!.avgBleedingDuration = durationDay
                    PinkyPromiseApp.preferencePutString("USER_DURATION_DAY", durationDay.toString())

                    // Called only after validation has passed and the preference has been written.
                    mCallback!!.onClickConfirmButton(false, userDetailsData)
                }
            }
            // Back needs no validation; the current value is neither saved nor written to the user
            // object.
            view?.findViewById<View>(R.id.imgBackSix) -> {
                mCallback!!.onClickBackButton(false, this@ProfileFragmentSix)
            }
        }
    }
}
