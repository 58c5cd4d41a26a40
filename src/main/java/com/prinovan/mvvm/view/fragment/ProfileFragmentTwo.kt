/*
 * A profile step that lets the user pick female or male, keeps the pick in the gender field, and
 * reports it to the host activity. The host must implement ProfileFragmentOne.FragmentCallback,
 * because onAttach casts the context to it. onCreateView reads an optional "GENDER" argument,
 * shows it through setGender, and routes the four clickable views to onClick. On confirm, the pick
 * is written onto the logged-in user's Userdata and into preferences, then passed to the callback.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.FragmentProfileTwoBinding
import com.prinovan.dialog.InformationDialogCustom
import com.prinovan.mvvm.models.response.Userdata

class ProfileFragmentTwo : Fragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance() = ProfileFragmentTwo().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentProfileTwoBinding
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null
    private var sex: String? = null
    private var isFemaleSelected = true
    var gender: String = "FEMALE"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the attaching context does not implement the callback.
        this.mCallback = context as ProfileFragmentOne.FragmentCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileTwoBinding.inflate(inflater, container, false)
        binding.llMale.setOnClickListener(this)
        binding.llFeMale.setOnClickListener(this)
        binding.txtConfirm.setOnClickListener(this)
        binding.imgBackTwo.setOnClickListener(this)
        // newInstance supplies an empty Bundle, so sex is null and the female default stays; any
        // other value, such as "MALE", selects male.
        sex = arguments?.getString("GENDER")
        sex?.let {
            isFemaleSelected = (it == "FEMALE")
        }
        setGender(isFemaleSelected)
        return binding.root
    }

    /**
     * Sets the flag, the gender string and both cards' colors and icons together, so the two cards
     * always show opposite states.
     */
    private fun setGender(isFemaleSelected: Boolean) {
        if (isFemaleSelected) {
            this.isFemaleSelected = true
            gender = "FEMALE"
            binding.llFeMale.setCardBackgroundColor(resources.getColor(R.color.female_card_color))
            binding.llMale.setCardBackgroundColor(resources.getColor(R.color.white))
            binding.imgFemale.setImageResource(R.drawable.ic_female_selected_icn)
            binding.imgMale.setImageResource(R.drawable.ic_male_new)
        } else {
            this.isFemaleSelected = false
            gender = "MALE"
            binding.llFeMale.setCardBackgroundColor(resources.getColor(R.color.white))
            binding.llMale.setCardBackgroundColor(resources.getColor(R.color.male_card_color))
            binding.imgMale.setImageResource(R.drawable.ic_male_selected_icn)
            binding.imgFemale.setImageResource(R.drawable.ic_female_new)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            // Views are matched by identity against lookups on the fragment's root view; choosing
            // male also opens an information dialog, choosing female does not.
            view?.findViewById<CardView>(R.id.llMale) -> {
                setGender(false)
                InformationDialogCustom(requireContext(), getString(R.string.male_anatomy), getString(R.string.male_anatomy_text)).showNow(requireActivity().supportFragmentManager, "Male Anatomy")
            }
            view?.findViewById<CardView>(R.id.llFeMale) -> setGender(true)
            // With no logged-in user or no userdata, the preference is still stored and the
            // callback receives null userData.
            view?.findViewById<View>(R.id.txtConfirm) -> {
                val user = PinkyPromiseApp.getLoggedInUser()
                var userData: Userdata? = null
                user?.let { userData = it.userdata }
                if(null != userData) {
                    userData!!.gender = gender
                }
                PinkyPromiseApp.preferencePutString("USER_GENDER",gender)
                // Relies on onAttach having set mCallback before any click.
                mCallback!!.onClickConfirmButton(
                    false,
                    userData
                )
            }
            view?.findViewById<View>(R.id.imgBackTwo) -> {
                mCallback!!.onClickBackButton(false, this)
            }
            else -> {

            }
        }
    }

}
