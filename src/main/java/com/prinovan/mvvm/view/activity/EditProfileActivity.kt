/*
 * Shows the signed-in user's profile as read-only views and opens a separate edit fragment for
 * each field. onCreate wires the click listeners and then calls getUserProfile. getUserProfile
 * fetches the profile, saves it as PinkyPromiseApp's logged-in user with the existing access
 * token, and SetUserData fills the views from that saved user. Each edit click reads the same
 * saved user, puts the relevant field into a Bundle, and swaps the fragment into frameLayout on
 * the back stack. When a fragment confirms, UpdateProfileData sends the edited Userdata and, on an
 * OK status, relaunches this activity so the fetch runs again.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import com.prinovan.GetProfileRequest
import com.prinovan.HealthIssueRequest
import com.prinovan.Height
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.UpdateAccountRequest
import com.prinovan.Weight
import com.prinovan.framework.base.BaseActivity
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.Data
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.mvvm.view.fragment.ProfileFragmentFive
import com.prinovan.mvvm.view.fragment.ProfileFragmentFour
import com.prinovan.mvvm.view.fragment.ProfileFragmentOne
import com.prinovan.mvvm.view.fragment.ProfileFragmentSeven
import com.prinovan.mvvm.view.fragment.ProfileFragmentSix
import com.prinovan.mvvm.view.fragment.ProfileFragmentThree
import com.prinovan.mvvm.view.fragment.ProfileFragmentTwo
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.HeightRepo
import com.prinovan.utils.Utility
import com.prinovan.utils.WeightRepo
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import com.syzible.scales.ScaleSliderAdapter
import com.syzible.scales.ScaleSliderLayoutManager
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar

class EditProfileActivity : BaseActivity(), ScaleSliderLayoutManager.MovementListener, View.OnClickListener,
    ProfileFragmentOne.FragmentCallback {

    /**
     * Set to today's year, month and day in onCreate; nothing else in this class reads them.
     */
    private var year: Int? = null
    private var month: Int? = null
    private var day: Int? = null
    private var calendar: Calendar? = null
    private var isFemaleSelected = true
    var height : Int = 0
    var weight : Int = 0
    var gender = "FEMALE"
    var heightUnit : String = ""
    var weightUnit : String = ""
    /**
     * Holds the raw dob string whose characters are split into the six date-of-birth boxes.
     */
    private var dateOfBirth : String= ""
    /**
     * Last period date converted to dd/MM/yyyy, so the same character positions as the birth date
     * can be sliced from it.
     */
    private var dateOfLastPeriodDate : String = ""
    var avgBleedingDuration: Int? = null
    var avgMenstrualCycle: Int? = null


    /**
     * Supplies the labels for the weight slider; repoHeight below does the same for the height
     * slider.
     */
    private val repo = WeightRepo()
    private val repoHeight = HeightRepo()
    var lastPeriodsDate : String = ""
    /**
     * The onClick branches declare a local mFragment that shadows this property, so those branches
     * never assign it.
     */
    var mFragment : Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate and before the layout is inflated.
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        // Listeners are attached before the profile request starts, but the views stay empty until
        // the request returns.
        init()
        calendar = Calendar.getInstance()
        year = calendar?.get(Calendar.YEAR)
        month = calendar?.get(Calendar.MONTH)
        day = calendar?.get(Calendar.DAY_OF_MONTH)

        // The request is asynchronous; the views are filled later by SetUserData from inside the
        // success callback.
        getUserProfile()

    }

    private fun init() {
        tvNickNameEdit.setOnClickListener(this)
        tvDOBEdit.setOnClickListener(this)
        tvGenderEdit.setOnClickListener(this)
        tvWeightEdit.setOnClickListener(this)
        tvHeightEdit.setOnClickListener(this)
        tvLPDEdit.setOnClickListener(this)
        imgBack.setOnClickListener(this)
        tvBleedingDurationEdit.setOnClickListener(this)
        tvPeriodLengthEdit.setOnClickListener(this)
    }

    override fun viewActivity(): Activity {
        return this
    }

    /**
     * Sets up the height slider. inche is the total height in inches and fixes the scroll
     * position; feet and inches are only shown as text. The adapter draws 12 markers with 6 spokes
     * between each pair.
     */
    fun heightSelected(feet: Int, inches: Int, inche: Int) {
        val adapter = ScaleSliderAdapter()
        adapter.setSpokeColour(R.color.login_et_bg)
        adapter.setLongSpokeHeight(30)
        adapter.setShortSpokeHeight(15)
        adapter.setCountBetweenMarkers(6)
        adapter.setcountMarkers(12)
        adapter.setData(repoHeight.getHeightLabels())
        val scaleSliderLayoutManager = ScaleSliderLayoutManager(this, this)
        height_recycler_view.layoutManager = scaleSliderLayoutManager
        height_recycler_view.itemAnimator = DefaultItemAnimator()
        height_recycler_view.adapter = adapter
        // The position is the total inches minus 8, so 65 inches scrolls to position 57.
        height_recycler_view.scrollToPosition(inche - 8)
        // Both sliders are marked disabled, and onItemChanged and onItemSelected do nothing, so
        // moving a slider changes no stored value.
        height_recycler_view.isEnabled = false
        setHeightLabel(feet, inches)
    }

    /**
     * Same setup as heightSelected, but with weight labels, 10 markers and 5 spokes between each
     * pair. The measure minus 8 gives the position, so 60 scrolls to position 52.
     */
    fun weightSelected(weight: Int, unit: String) {
        val adapter = ScaleSliderAdapter()
        adapter.setSpokeColour(R.color.login_et_bg)
        adapter.setLongSpokeHeight(30)
        adapter.setShortSpokeHeight(15)
        adapter.setCountBetweenMarkers(5)
        adapter.setcountMarkers(10)
        adapter.setData(repo.getWeightLabels())
        val scaleSliderLayoutManager = ScaleSliderLayoutManager(this, this)
        weight_recycler_view.layoutManager = scaleSliderLayoutManager
        weight_recycler_view.itemAnimator = DefaultItemAnimator()
        weight_recycler_view.adapter = adapter
        weight_recycler_view.scrollToPosition(weight - 8)
        weight_recycler_view.isEnabled = false
        setWeightLabel(weight, unit)
    }

    private fun setHeightLabel(ft: Int, inches: Int) {
        tvFt.text = ft.toString()
        tvIn.text = inches.toString()
    }

    private fun setWeightLabel(weight: Int, unit: String) {
        tvKg.text = weight.toString()
        // The unit string is shown as it arrives from the server, in the view named Kg.
        Kg.text = unit
    }

    override fun onItemChanged(selectedIndex: Int) {

    }

    override fun onItemSelected(selectedIndex: Int) {

    }


    /**
     * Sets the icon and the label for the chosen sex, then disables the label so it acts only as a
     * display.
     */
    private fun setGender(isFemaleSelected: Boolean) {
        if (isFemaleSelected) {
            ivGender.setImageResource(R.drawable.ic_female_selected_icn)
            tvSex.text = getString(R.string.female)
        } else {
            ivGender.setImageResource(R.drawable.ic_male_selected_icn)
            tvSex.text = getString(R.string.male)
        }
        tvSex.isEnabled = false
    }

    /**
     * Each branch compares the clicked view by equality with a view from the synthetic layout; a
     * view with no branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {

            imgBack -> {
                // Clearing the task and starting a new one leaves HomeActivity as the only
                // activity. The extras tell it the user came from the profile screen and that the
                // default entry animation should be skipped.
                val i = Intent(this, HomeActivity::class.java)
                // set the new task and clear flags
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                i.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false);
                i.putExtra("from_profile", true);
                startActivity(i)
            }

            // The nickname and date-of-birth buttons open the same fragment with the same NAME and
            // DOB arguments.
            tvNickNameEdit -> {
                var mFragment = ProfileFragmentOne()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putString("NAME", userData?.username)
                bundle.putString("DOB",userData?.dob)
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                // replace is added to the back stack, so the system back button undoes the swap.
                // onClickBackButton removes the fragment in a separate transaction instead.
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            tvDOBEdit -> {
                var mFragment = ProfileFragmentOne()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putString("NAME", userData?.username)
                bundle.putString("DOB",userData?.dob)
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            tvGenderEdit -> {
                var mFragment = ProfileFragmentTwo()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave);
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putString("GENDER", userData?.gender);
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            // The weight object goes in as Serializable under WEIGHT. The height branch below uses
            // the key Height, spelled differently, and each fragment must read back exactly these
            // keys.
            tvWeightEdit -> {
                var mFragment = ProfileFragmentThree()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putSerializable("WEIGHT", userData?.weight);
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            tvHeightEdit -> {
                var mFragment = ProfileFragmentFour()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putSerializable("Height", userData?.height);
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            tvLPDEdit -> {
                var mFragment = ProfileFragmentFive()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                bundle.putString("LPD", userData?.lastPeriodsDate);
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            // If the stored user or its bleeding duration is null, the key is left out and the
            // fragment receives an empty Bundle. The period-length branch below works the same
            // way.
            tvBleedingDurationEdit ->{
                var mFragment = ProfileFragmentSix()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                if (userData != null) {
                    userData.avgBleedingDuration?.let { bundle.putInt("BLEEDING_DURATION", it) }
                };
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }

            tvPeriodLengthEdit -> {
                var mFragment = ProfileFragmentSeven()
                var fragmentManager = supportFragmentManager
                var fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(R.anim.animation_enter, R.anim.animation_leave)
                val loggedUser = PinkyPromiseApp.getLoggedInUser()
                val userData = loggedUser?.userdata
                var bundle = Bundle()
                if (userData != null) {
                    userData.avgMenstrualCycle?.let { bundle.putInt("PERIOD_LENGTH", it) }
                };
                mFragment.arguments = bundle
                fragmentTransaction.addToBackStack(null)
                fragmentTransaction.replace(R.id.frameLayout, mFragment).commit()
            }
        }
    }

    /**
     * Reads the user that getUserProfile just saved, not the response object. If there is no
     * userdata, every view keeps its current content.
     */
    private fun SetUserData() {

        val loggedUser = PinkyPromiseApp.getLoggedInUser()
        val userData = loggedUser?.userdata

        if (userData != null) {


            // The comparison is case-sensitive, so null or any value other than exactly FEMALE is
            // shown as male.
            if(userData.gender.equals("FEMALE"))
                setGender(true)
            else
                setGender(false)

            var dob=userData.dob
            if(dob != null) {
                // Only a 10-character value is split. Characters 0–1, 3–4 and 8–9 fill the day
                // boxes, the month boxes and the last two digits of the year. This matches a
                // dd/MM/yyyy layout with separators at positions 2 and 5.
                if (dob.length == 10) {
                    dateOfBirth = dob
                    txtDate1.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(0,1)))
                    txtDate2.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(1,2)))
                    txtMonth1.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(3,4)))
                    txtMonth2.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(4,5)))
                    txtYear1.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(8,9)))
                    txtYear2.setText(Editable.Factory.getInstance().newEditable(dateOfBirth.substring(9,10)))

                }
            }

            var s=userData.lastPeriodsDate
            if (s != null) {
                if (s.length == 10) {
                    // The stored value is parsed as yyyy-MM-dd and re-formatted to dd/MM/yyyy, so
                    // the same slicing as the birth date applies. A 10-character string that does
                    // not match the pattern makes parse throw.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val date = formatter.parse(s)
                    dateOfLastPeriodDate = DateTimeFormatter.ofPattern("dd/MM/yyyy").format(date).toString()
                    txtlpDate1.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(0,1)))
                    txtlpDate2.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(1,2)))
                    txtlpMonth1.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(3,4)))
                    txtlpMonth2.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(4,5)))
                    txtlpYear1.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(8,9)))
                    txtlpYear2.setText(Editable.Factory.getInstance().newEditable(dateOfLastPeriodDate.substring(9,10)))

                }
            }

            etNickName.setText(userData.username)
            // The nickname is display-only here; editing happens in ProfileFragmentOne.
            etNickName.setEnabled(false)


            val weight = userData.weight
            val measure = weight?.measure
            val unit = weight?.unit
            // Weight is drawn only when both the measure and the unit are present; otherwise the
            // slider is left unset.
            if (measure != null) {
                if (unit != null) {
                    weightSelected(measure, unit)
                }
            }
            val height = userData.height
            val heightMeasure = height?.measure
            if (heightMeasure != null) {
                // The measure is handled as total inches: 65 gives 5 ft (65 / 12) and 5 in (65 %
                // 12). The total is also passed on for the slider position.
                val ft = heightMeasure / 12
                val inch = heightMeasure % 12
                heightSelected(ft, inch, heightMeasure)
            }

            // If a value is null, the text view keeps whatever it showed before, because nothing
            // clears it.
            if(userData.avgBleedingDuration!=null)
                tvBleedingDuration.setText(userData.avgBleedingDuration.toString())

            if(userData.avgMenstrualCycle != null)
                tvPeriodLength.setText(userData.avgMenstrualCycle.toString())
        }
    }

    /**
     * Builds an UpdateAccountRequest from the fragment's Userdata and sends it. username must be
     * non-null, or the !! throws before any request is made.
     */
    private fun UpdateProfileData(user: Userdata) {
        val userName : String = user.username!!
        val height=Height(user.height?.measure,user.height?.unit)
        val weight=Weight(user.weight?.measure,user.weight?.unit)
        val gender=user.gender
        // An empty health-issue list is always sent, whatever the user had before.
        val healthIssues=ArrayList<HealthIssueRequest>()
        val dob=user.dob
        // The id comes from the temp logged-in user, not from the logged-in user whose token
        // authorises the call.
        val id=PinkyPromiseApp.getTempLoggedInUser()?.userdata?.id
        val avgBleedingDuration=user.avgBleedingDuration
        val avgMenstrualCycle=user.avgMenstrualCycle
        val lastPeriodsDate=user.lastPeriodsDate
        val createRequest = UpdateAccountRequest(userName, height, weight, gender, healthIssues, dob, id,avgBleedingDuration,avgMenstrualCycle,lastPeriodsDate)
        // When offline, only a toast is shown and the edit is not sent.
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            showProgress()
            val loggedUser = PinkyPromiseApp.getLoggedInUser()
            UserService.updateAccount(loggedUser?.accesstoken,
                    (createRequest),
                    object : ResponseListener<CreateAccountResponse> {
                        override fun onSuccess(dataWrapper: CreateAccountResponse) {
                            hideProgress()
                            if (null != dataWrapper && null != dataWrapper.status
                                    && Constants.APIResponseCode.RESPONSE_OK.equals(dataWrapper.status)) {
                                // finish followed by startActivity(getIntent()) relaunches this
                                // screen, which fetches the profile again and so shows the saved
                                // values.
                                finish()
                                startActivity(getIntent())
                            } else {
                                showToast("Error")
                            }
                        }

                        override fun onError(error: APIError?) {
                            hideProgress()
                            showToast(error?.getHttpErrorMessage()!!)
                        }
                    })
        } else {
            showToast(viewActivity().getString(R.string.no_internet_message))
        }
    }

    /**
     * Fetches the profile by the stored user's id and token. On an OK status it replaces the
     * stored user and refreshes the views. Any other status shows a generic error toast.
     */
    private fun getUserProfile()
    {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val loggedUser = PinkyPromiseApp.getLoggedInUser()
            val userID=loggedUser?.userdata?.id
            val getUserDetail = GetProfileRequest(userID

            )
            showProgress()
            UserService.getProfile(loggedUser?.accesstoken,
                (getUserDetail),
                object : ResponseListener<CreateAccountResponse> {
                    override fun onSuccess(dataWrapper: CreateAccountResponse) {
                        hideProgress()
                        if (null != dataWrapper && null != dataWrapper.status
                            && Constants.APIResponseCode.RESPONSE_OK.equals(dataWrapper.status)
                        ) {
                            // A new Data wraps the returned userdata and copies over the current
                            // access token, so requests after this one still authenticate.
                            val user = Data()
                            user.userdata = dataWrapper.data
                            val currentUser = PinkyPromiseApp.getLoggedInUser()
                            user.accesstoken = currentUser?.accesstoken
                            PinkyPromiseApp.setLoggedInUser(user)
                            // SetUserData touches views, so it is run on the UI thread whatever
                            // thread delivers the callback.
                            this@EditProfileActivity.runOnUiThread {
                                SetUserData()
                            }
                            Utility.closeAllScreens()

                        } else {
                            showToast("Error")
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast(error?.getHttpErrorMessage()!!)
                    }
                })
        } else {
            showToast(getString(R.string.no_internet_message))
        }

    }

    /**
     * isFinish is ignored. A null user sends nothing and leaves the fragment open.
     */
    override fun onClickConfirmButton(isFinish: Boolean, user: Userdata?) {
        if(user != null)
        {
            UpdateProfileData(user)
        }
    }

    override fun onClickBackButton(isFinish: Boolean,fragement : Fragment) {
        // commitAllowingStateLoss lets the removal go through even after the activity's state has
        // been saved.
        supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_trans_right_in, R.anim.anim_trans_right_out).remove(fragement).commitAllowingStateLoss()
    }


}
