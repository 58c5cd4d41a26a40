/*
 * Lets the user pick a height in inches on a horizontal scale slider, shows it as feet and inches,
 * and on confirm saves it before handing control back to the host activity. onCreateView builds
 * the slider, scrolls it to a passed-in or default height and fills in the label. onItemChanged
 * keeps the height field in step while the user scrolls, and onClick reads that field. The host
 * must implement ProfileFragmentOne.FragmentCallback, which onAttach requires.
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
import com.prinovan.databinding.FragmentProfileFourBinding
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.Data
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.utils.HeightRepo
import com.syzible.scales.ScaleSliderAdapter
import com.syzible.scales.ScaleSliderLayoutManager
import com.syzible.scales.Screen
import kotlin.math.roundToInt

class ProfileFragmentFour : Fragment(), ScaleSliderLayoutManager.MovementListener,
    View.OnClickListener {

    private lateinit var binding: FragmentProfileFourBinding
    private val repo = HeightRepo()
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null
    /**
     * Currently selected height in inches. setHeightLabel writes it and the confirm click saves
     * it, so 65 only lasts until onCreateView sets the first label.
     */
    var height: Int = 65
    private var heightModel: CreateAccountResponse.Height? = null


    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragmentFour {
            return ProfileFragmentFour().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement FragmentCallback.
        mCallback = context as ProfileFragmentOne.FragmentCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileFourBinding.inflate(inflater, container, false)
        binding.txtConfirm.setOnClickListener(this)
        binding.imgBackFour.setOnClickListener(this)
        // Half a screen of padding on each side lets the first and last ticks scroll to the
        // horizontal centre.
        val pad = Screen.getScreenWidth(requireContext()) / 2
        binding!!.heightRecyclerView.setPadding(pad, 0, pad, 0)
        // newInstance passes an empty bundle, so this stays null unless a caller adds a "Height"
        // entry, and the repo's start height is used instead.
        heightModel = arguments?.getSerializable("Height") as CreateAccountResponse.Height?

        val scaleAdapter = ScaleSliderAdapter()
        scaleAdapter.spokeColour = R.color.login_et_bg

        scaleAdapter.longSpokeHeight = 50
        scaleAdapter.shortSpokeHeight = 25

        scaleAdapter.countBetweenMarkers = 6
        scaleAdapter.setcountMarkers(12)

        scaleAdapter.setData(repo.heightLabels)

        val layoutManager = ScaleSliderLayoutManager(requireContext(), this)

        binding!!.heightRecyclerView.setLayoutManager(layoutManager)
        binding!!.heightRecyclerView.setItemAnimator(DefaultItemAnimator())
        binding!!.heightRecyclerView.setAdapter(scaleAdapter)

        if (heightModel != null) {
            // Slider positions are inches minus one, matching onItemChanged, which adds one back:
            // 70 inches scrolls to position 69. This throws if the model's measure is null.
            binding!!.heightRecyclerView.scrollToPosition(heightModel!!.measure!! - 1)
            setHeightLabel(heightModel!!.measure!!)
        } else {
            binding!!.heightRecyclerView.scrollToPosition(repo.startHeight - 1)
            setHeightLabel(repo.startHeight)
        }

        return binding.root
    }

    override fun onItemSelected(selectedIndex: Int) {

    }

    // Shows a height given in inches as feet plus remaining inches
    private fun setHeightLabel(height: Int) {
        // Example: 70 inches gives 70 / 12 = 5 feet here.
        val ft = height / 12
        binding!!.tvFt.setText("" + ft)
        // For 70, 70 / 12.0 is about 5.833; dropping the whole part leaves 0.833, and 12 × 0.833
        // rounds to 10, giving 5 ft 10 in.
        var inches = height / 12.0
        inches -= inches.toInt()
        binding!!.tvIn.setText("" + (12 * inches).roundToInt())
        this.height = height
    }

    override fun onItemChanged(selectedIndex: Int) {
        // Converts the zero-based slider position back to inches.
        this.setHeightLabel(selectedIndex + 1)
    }

    private fun isValidated(): Boolean {
        // A height of 0 shows a toast and blocks the confirm.
        if (height == 0) {
            val strValidationMessage: String = getString(R.string.label_select_height)
            showToast(strValidationMessage)
            return false
        }
        return true
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by comparing it with views looked up from this fragment's root.
        // If the root view is null, no branch runs.
        when (v) {
            view?.findViewById<View>(R.id.txtConfirm) -> {
                if (isValidated()) {
                    val account: Data? = PinkyPromiseApp.getLoggedInUser()
                    val userdata: Userdata? = account?.userdata
                    // Without a logged-in user, no user object is updated, but the preferences are
                    // still written and the callback receives null.
                    if (userdata != null) {
                        val height = CreateAccountResponse.Height().apply {
                            measure = this@ProfileFragmentFour.height
                            unit = "in"
                        }
                        userdata.height = height
                    }
                    PinkyPromiseApp.preferencePutString("USER_HEIGHT", this@ProfileFragmentFour.height.toString())
                    PinkyPromiseApp.preferencePutString("USER_HEIGHT_UNIT", "in")
                    mCallback!!.onClickConfirmButton(false, userdata)
                }
            }
            view?.findViewById<View>(R.id.imgBackFour) -> {
                mCallback!!.onClickBackButton(false, this)
            }
        }
    }
}
