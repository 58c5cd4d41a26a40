/*
 * Lets the user pick a body weight in kilograms on a horizontally scrolling scale, then confirms
 * it to the hosting activity. A ScaleSliderLayoutManager reports the centred item through
 * onItemChanged, which maps list position i to weight i + 1 and updates both the tvKg label and
 * the weight field. The scale starts at the weight passed as the "WEIGHT" argument, or at the
 * repository's start weight when there is none. On Confirm the weight is stored on the logged-in
 * user's data as a new Weight in "Kg". It is also saved in preferences with its unit and passed to
 * the host's confirm callback.
 */
package com.prinovan.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.FragmentProfileThreeBinding
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.utils.WeightRepo
import com.syzible.scales.ScaleSliderAdapter
import com.syzible.scales.ScaleSliderLayoutManager
import com.syzible.scales.Screen

class ProfileFragmentThree : Fragment(), ScaleSliderLayoutManager.MovementListener, View.OnClickListener {

    private lateinit var binding: FragmentProfileThreeBinding
    /**
     * Set in onAttach; the host activity must implement ProfileFragmentOne.FragmentCallback,
     * otherwise the cast throws ClassCastException.
     */
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null

    private var weightModel: CreateAccountResponse.Weight? = null
    /**
     * Supplies the scale labels and the start weight used when no argument is given.
     */
    private val repo: WeightRepo = WeightRepo()
    /**
     * Holds the last weight shown on the scale; onCreateView overwrites the 75 through
     * setWeightLabel before any click can read it.
     */
    var weight: Int = 75

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragmentThree().apply {
                // With empty arguments the "WEIGHT" lookup yields null, so the scale opens at
                // repo.startWeight.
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
        binding = FragmentProfileThreeBinding.inflate(inflater, container, false)
        // Half-screen padding lets the first and last scale marks reach the centre
        val padding = Screen.getScreenWidth(requireContext()) / 2
        binding.weightRecyclerView.setPadding(padding, 0, padding, 0)
        binding.txtConfirm.setOnClickListener(this)
        binding.imgBackThree.setOnClickListener(this)
        weightModel = arguments?.getSerializable("WEIGHT") as CreateAccountResponse.Weight?

        val adapter = ScaleSliderAdapter()
        adapter.spokeColour = R.color.login_et_bg
        adapter.longSpokeHeight = 50
        adapter.shortSpokeHeight = 25
        adapter.setCountBetweenMarkers(5)
        adapter.setcountMarkers(10)
        adapter.setData(repo.weightLabels)
        // Passing this as the MovementListener routes scroll changes to onItemChanged and
        // onItemSelected.
        val manager = ScaleSliderLayoutManager(requireContext(), this)
        binding.weightRecyclerView.layoutManager = manager
        val animator = DefaultItemAnimator()
        binding.weightRecyclerView.itemAnimator = animator
        binding.weightRecyclerView.adapter = adapter

        if(weightModel != null) {
            // The position is the weight minus one: a stored measure of 75 scrolls to position 74,
            // matching the i + 1 mapping in onItemChanged.
            binding.weightRecyclerView.scrollToPosition(weightModel!!.measure!! - 1)
            // Label and field are set here as well as by the scroll callback, so they hold the
            // start value from the beginning.
            setWeightLabel(weightModel!!.measure!!)
        } else {
            binding.weightRecyclerView.scrollToPosition(repo.startWeight - 1)
            setWeightLabel(repo.startWeight)
        }
        return binding.root
    }

    private fun setWeightLabel(weight: Int) {
        binding.tvKg.text = weight.toString()
        this.weight = weight
    }

    override fun onItemChanged(selectedIndex: Int) {
        // Position 0 gives weight 1, and position 74 gives 75.
        setWeightLabel(selectedIndex + 1)
    }

    override fun onItemSelected(selectedIndex: Int) {
    }

    private fun isValidated(): Boolean{
        return when {
            // A weight of 0 shows a toast and blocks Confirm.
            weight == 0 -> {
                val error = getString(R.string.label_select_weight)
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
            view?.findViewById<View>(R.id.txtConfirm) -> {
                if (isValidated()){
                    var userDetailsData : Userdata? = null
                    val loginUser = PinkyPromiseApp.loggedInUser
                    if(loginUser != null)
                        userDetailsData = loginUser.userdata

                    // A fresh Weight replaces any earlier one on the user data, and its unit is
                    // always "Kg".
                    if(userDetailsData != null){
                        val weightObj = CreateAccountResponse.Weight()
                        weightObj.measure = weight
                        weightObj.unit = "Kg"
                        userDetailsData.weight = weightObj
                    }
                    // Weight and unit are saved as strings under separate keys.
                    PinkyPromiseApp.preferencePutString("USER_WEIGHT", weight.toString())
                    PinkyPromiseApp.preferencePutString("USER_WEIGHT_UNIT", "Kg")

                    // Runs only after validation; the back arrow below skips validation and saves
                    // nothing.
                    mCallback!!.onClickConfirmButton(false, userDetailsData)
                }
            }
            view?.findViewById<View>(R.id.imgBackThree) -> {
                mCallback!!.onClickBackButton(false, this@ProfileFragmentThree)
            }
        }
    }
}
