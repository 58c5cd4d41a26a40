/*
 * Runs a seven-page profile wizard and, when its last step confirms, sends the collected answers
 * to the server. The pages are fragments in a ViewPager. Each page calls back through
 * onClickConfirmButton and onClickBackButton to move one page or to finish, and the current page
 * index drives the step label and the seek bar. The values the requests send are read from
 * PinkyPromiseApp preferences only at submit time. In edit mode, finishing posts period-tracker
 * data for the logged-in user; otherwise it fetches all chat rooms, saves them as the temp user's
 * preferences, updates the account, may show a coin reward popup, then loads the profile, stores
 * it as the logged-in user and opens HomeActivity.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.prinovan.CreateAccountRequest
import com.prinovan.GetProfileRequest
import com.prinovan.HealthIssueRequest
import com.prinovan.Height
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.UpdateAccountRequest
import com.prinovan.Weight
import com.prinovan.dialog.HeightDialog
import com.prinovan.dialog.WeightDialog
import com.prinovan.framework.base.BaseActivity
import com.prinovan.insertNewUserDataRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.CreateAccountResponse
import com.prinovan.mvvm.models.response.Data
import com.prinovan.mvvm.models.response.GetAllChatRoomsResponse
import com.prinovan.mvvm.models.response.GetUserChatRoomsPreferencesResponse
import com.prinovan.mvvm.models.response.PeriodBaseResponse
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.mvvm.view.fragment.ProfileFragmentFive
import com.prinovan.mvvm.view.fragment.ProfileFragmentFour
import com.prinovan.mvvm.view.fragment.ProfileFragmentOne
import com.prinovan.mvvm.view.fragment.ProfileFragmentSeven
import com.prinovan.mvvm.view.fragment.ProfileFragmentSix
import com.prinovan.mvvm.view.fragment.ProfileFragmentThree
import com.prinovan.mvvm.view.fragment.ProfileFragmentTwo
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants.APIResponseCode
import com.prinovan.utils.Utility
import com.prinovan.viewpager.NonSwipeableViewPager
import com.prinovan.webservice.ChatRoomsService
import com.prinovan.webservice.PeriodTrackerService
import com.prinovan.webservice.ResponseListener
import com.prinovan.webservice.UserService
import com.bumptech.glide.Glide
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import kotlinx.android.synthetic.main.activity_profile.*

import java.time.LocalDate
import java.util.Calendar

/**
 * Implements ProfileFragmentOne.FragmentCallback, so the page fragments drive navigation and
 * submission through the two onClick overrides at the end.
 */
class ProfileActivity : BaseActivity(), ProfileFragmentOne.FragmentCallback {
    private var TAG: String = javaClass.simpleName
    private var day: Int? = null
    private var month: Int? = null
    private var year: Int? = null
    /**
     * Set once in onCreate from the PROFILE_MODE extra. Only MODE_EDIT changes behaviour: every
     * branch here treats MODE_VIEW the same as MODE_REGISTER.
     */
    private var mode = MODE_REGISTER
    private var calendar: Calendar? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var heightDialog: HeightDialog? = null
    private var weightDialog: WeightDialog? = null
    /**
     * These fields are assigned only in insertUserTrackData and CreateAccount, from preferences,
     * right before a request is built; for example, the FEMALE default of gender is replaced by
     * the stored USER_GENDER.
     */
    var avgBleedingDuration = 0
    var avgMenstrualCycle = 0
    private var dateOfBirth: String = ""
    var height = 0
    var weight = 0
    private var isFemaleSelected = true
    var gender: String = "FEMALE"
    var heightUnit: String = ""
    var weightUnit: String = ""
    var lastPeriodsDate: String = ""

    companion object {
        const val MODE_REGISTER = 0
        const val MODE_VIEW = 1
        const val MODE_EDIT = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // A missing extra means register mode.
        mode = intent.getIntExtra("PROFILE_MODE", MODE_REGISTER)

        ProfileActivity@ this.also { weakActivity ->
            initViewPagerAdapter()
            when (mode){
                MODE_EDIT ->{
                    // Edit mode skips the first four pages and opens on index 4. The label is set
                    // by hand because the page listener is attached only further down.
                    tvStep.text = "STEP 5/7"
                    viewPager.currentItem = 4

                }

                else ->{
                    tvStep.text = "STEP 1/7"
                    viewPager.currentItem = 0
                }
            }
            // With max 7 and progress set to position+1, the last page (index 6) fills the bar at
            // 7 of 7.
            seek_bar.max = 7
            viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // During a drag, position is the page at the left edge, so swiping from index
                    // 3 to 4 shows STEP 4/7 until the page settles and reports STEP 5/7.
                    tvStep.text = "STEP ${position+1}/7"
                    seek_bar.progress = position+1

                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
    }

    override fun viewActivity(): Activity {
        return this
    }


    private fun initViewPagerAdapter() {
        // Page order follows the addFragment calls: ProfileFragmentOne is index 0 and
        // ProfileFragmentSeven is index 6, which the step label shows as 1 to 7.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(ProfileFragmentOne.newInstance())
        adapter.addFragment(ProfileFragmentTwo.newInstance())
        adapter.addFragment(ProfileFragmentThree.newInstance())
        adapter.addFragment(ProfileFragmentFour.newInstance())
        adapter.addFragment(ProfileFragmentFive.newInstance())
        adapter.addFragment(ProfileFragmentSix.newInstance())
        adapter.addFragment(ProfileFragmentSeven.newInstance())
        viewPager.adapter = adapter
        // Keeps all the other pages alive, so each fragment keeps its views and entered state
        // while the user moves back and forth.
        viewPager.offscreenPageLimit = 7
    }


    /**
     * Serves fragment instances created up front: getItem returns the stored object instead of
     * building a new one. The !! throws if no FragmentManager is passed.
     */
    class ViewPagerAdapter(supportFragmentManager: FragmentManager?) : FragmentPagerAdapter(supportFragmentManager!!) {
        private val mList: MutableList<Fragment> = ArrayList()
        override fun getItem(position: Int): Fragment {
            return mList[position]
        }

        override fun getCount(): Int {
            return mList.size
        }

        /**
         * Call this before the adapter is set on the pager; nothing here tells the pager about
         * fragments added later.
         */
        fun addFragment(fragment: Fragment) {
            mList.add(fragment)
        }

    }

    /**
     * Edit-mode submission. It sends bleeding duration, cycle length and last period date for the
     * logged-in user. On success it records today's date and restarts into HomeActivity. Duration
     * and cycle day must be stored as integer text, because toInt throws on anything else,
     * including the empty default.
     */
    private fun insertUserTrackData() {
        val durationDay: String = PinkyPromiseApp.preferenceGetString("USER_DURATION_DAY", "")!!
        avgBleedingDuration = durationDay.toInt()

        val cycle_day: String = PinkyPromiseApp.preferenceGetString("USER_MENSTRUAL_CYCLE_DAY", "")!!
        avgMenstrualCycle = cycle_day.toInt()

        val period_date: String = PinkyPromiseApp.preferenceGetString("USER_PERIOD_DATE", "")!!
        lastPeriodsDate = period_date

        if (ConnectivityReceiver.isNetworkConnected(this)) {
            // This flow uses the logged-in user, not the temp user that register mode uses; the !!
            // throws if no id is stored.
            val userId: String = PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!
            var request =
                insertNewUserDataRequest(
                    userId,
                    avgBleedingDuration,
                    avgMenstrualCycle,
                    lastPeriodsDate
                )
                PeriodTrackerService.insertNewUserdata(request, object :
                    ResponseListener<PeriodBaseResponse> {
                    override fun onSuccess(dataWrapper: PeriodBaseResponse) {
                        hideProgress()
                        if (dataWrapper.success == true) {
                            val todayDate = LocalDate.now()
                            // LocalDate.toString stores the date in ISO yyyy-MM-dd form.
                            PinkyPromiseApp.preferencePutString("REGISTERED_DATE",todayDate.toString())
                            // The flags clear the task, so HomeActivity becomes the only screen
                            // and back does not return to the wizard.
                            startActivity(Intent(this@ProfileActivity, HomeActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", false)
                                .putExtra("from_chatBot",true))

                        } else {
                            showToast("Error")
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast(error?.httpErrorMessage!!)
                    }
                })

        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Register-mode submission, step one of a chain. It fetches all chat rooms, turns them into
     * the user's first chat room preferences and hands the request to UpdateUserChatroom. The
     * progress shown here is hidden only on a failure or when the account update answers.
     */
    private fun createAccountData() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val list = ArrayList<GetUserChatRoomsPreferencesResponse.ChatRoomsInfo>()
            // The temp user is used because the account becomes the logged-in user only in
            // getUserProfile.
            val request = CreateAccountRequest(list ,PinkyPromiseApp.getTempLoggedInUser()?.userdata?.id)
            showProgress()
            ChatRoomsService.getAllChatRooms(object : ResponseListener<GetAllChatRoomsResponse> {
                override fun onSuccess(dataWrapper: GetAllChatRoomsResponse) {
                    if (dataWrapper.status != APIResponseCode.RESPONSE_OK) {
                        hideProgress()
                        showToast("Unable to fetch chat room preferences, try later")
                    } else {
                        // Every chat room starts active, ordered by its position in the list
                        for (i in 0 until dataWrapper.chatRooms!!.size) {
                            val chatRoom = dataWrapper.chatRooms!![i]
                            request.data!!.add(
                                GetUserChatRoomsPreferencesResponse.ChatRoomsInfo().apply {
                                    chatRoomID = chatRoom.chatRoomID
                                    infoId = chatRoom.id
                                    chatRoomName = chatRoom.name
                                    active = true
                                    // Priority is the list index; for example, the third room
                                    // returned gets priority 2.
                                    priority = i
                                    lastSeenMsgId = 0
                                })

                        }
                        UpdateUserChatroom(request)
                    }

                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast("Unable to fetch chat room preferences, try later")
                }
            })


        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }


    /**
     * Step two. It saves the chat room preferences with the temp user's token. Only an OK status
     * continues to CreateAccount, and in that case the progress indicator stays up.
     */
    internal fun UpdateUserChatroom(createAccountRequest: CreateAccountRequest) {
        if (ConnectivityReceiver.isNetworkConnected(this)) {

            UserService.updateUserChatroom(PinkyPromiseApp.getTempLoggedInUser()?.accesstoken,createAccountRequest, object : ResponseListener<CreateAccountResponse> {
                override fun onSuccess(dataWrapper: CreateAccountResponse) {
                    if (dataWrapper.status != APIResponseCode.RESPONSE_OK) {
                        hideProgress()
                        showToast("Unable to create profile")
                    }else{
                        CreateAccount()
                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast(error?.httpErrorMessage!!)
                }
            })

        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Step three. It reads the profile answers from preferences and sends them with updateAccount.
     * Height, weight, duration and cycle day must be stored as integer text, or toInt throws. On
     * success it stores today's date, then either shows the coin popup or goes straight to
     * getUserProfile.
     */
    private fun CreateAccount() {
        val heightText: String = PinkyPromiseApp.preferenceGetString("USER_HEIGHT", "")!!
        height = heightText.toInt()

        val heightunit: String = PinkyPromiseApp.preferenceGetString("USER_HEIGHT_UNIT", "")!!
        heightUnit = heightunit

        val weightText: String = PinkyPromiseApp.preferenceGetString("USER_WEIGHT", "")!!
        weight = weightText.toInt()

        val weightunit: String = PinkyPromiseApp.preferenceGetString("USER_WEIGHT_UNIT", "")!!
        weightUnit = weightunit

        val gender_type: String = PinkyPromiseApp.preferenceGetString("USER_GENDER", "")!!
        gender = gender_type

        val dob: String = PinkyPromiseApp.preferenceGetString("USER_DOB", "")!!
        dateOfBirth = dob

        val duration_day: String = PinkyPromiseApp.preferenceGetString("USER_DURATION_DAY", "")!!
        avgBleedingDuration = duration_day.toInt()

        val cycle_day: String = PinkyPromiseApp.preferenceGetString("USER_MENSTRUAL_CYCLE_DAY", "")!!
        avgMenstrualCycle = cycle_day.toInt()

        val period_date: String = PinkyPromiseApp.preferenceGetString("USER_PERIOD_DATE", "")!!
        lastPeriodsDate = period_date

        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val userName: String = PinkyPromiseApp.preferenceGetString("USER_NICKNAME", "")!!
            val height:Height = Height(height,heightUnit)
            val weight:Weight = Weight(weight,weightUnit)
            val gender:String = gender
            // No health issues are sent from this flow; the list is always empty.
            val healthIssue: ArrayList<HealthIssueRequest> = ArrayList()
            val dob = dateOfBirth
            val tempUserId = PinkyPromiseApp.getTempLoggedInUser()?.userdata?.id
            val request =
                UpdateAccountRequest(
                    userName,
                    height,
                    weight,
                    gender,
                    healthIssue,
                    dob,
                    tempUserId,
                    avgBleedingDuration,
                    avgMenstrualCycle,
                    lastPeriodsDate
                )
            UserService.updateAccount(
                PinkyPromiseApp.getTempLoggedInUser()?.accesstoken,
                request,
                object : ResponseListener<CreateAccountResponse> {
                    override fun onSuccess(dataWrapper: CreateAccountResponse) {
                        hideProgress()
                        if (dataWrapper.status != APIResponseCode.RESPONSE_OK) {
                            showToast("Error")
                        } else {

                            val todayDate = LocalDate.now()
                            PinkyPromiseApp.preferencePutString("REGISTERED_DATE",todayDate.toString())
                            var isFirstTimeRewarded = false
                            if (dataWrapper.data != null)
                                // The reward path is taken only when data is present and
                                // rewardFlag equals 1; any other response goes straight to
                                // getUserProfile.
                                isFirstTimeRewarded = dataWrapper.data?.rewardFlag == 1
                            if (isFirstTimeRewarded) {
                                // runOnUiThread makes the dialog and sound work run on the main
                                // thread, whichever thread delivers the callback.
                                runOnUiThread {
                                    if (dataWrapper.data?.coinsEarned != null)
                                        showPopupCoin(dataWrapper.data?.coinsEarned!!)
                                }
                            } else {
                                getUserProfile()
                            }
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast(error?.httpErrorMessage!!)
                    }
                })

        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Step four, reached from CreateAccount or after the coin popup closes. It fetches the
     * profile, wraps it with the temp user's access token in a Data, stores that as the logged-in
     * user, and opens HomeActivity as a fresh task.
     */
    private fun getUserProfile() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val request = GetProfileRequest(PinkyPromiseApp.getTempLoggedInUser()?.userdata?.id)
            showProgress()
            UserService.getProfile(
                PinkyPromiseApp.getTempLoggedInUser()?.accesstoken,
                request,
                object : ResponseListener<CreateAccountResponse> {
                    override fun onSuccess(dataWrapper: CreateAccountResponse) {
                        hideProgress()
                        if (dataWrapper.status != APIResponseCode.RESPONSE_OK) {
                            showToast("Error")
                        } else {
                            val data = Data()
                            data.userdata = dataWrapper.data
                            data.accesstoken =
                                PinkyPromiseApp.getTempLoggedInUser()?.accesstoken
                            // This promotes the temp session: the fetched profile plus the temp
                            // token become the logged-in user.
                            PinkyPromiseApp.setLoggedInUser(data)
                            startActivity(
                                Intent(
                                    viewActivity(),
                                    HomeActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                            )
                            Utility.closeAllScreens()
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast(error?.httpErrorMessage!!)
                    }
                })

        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Shows the reward dialog with the coin count, plays a chime and loads the reward image into
     * it. Both allowed ways of closing the dialog continue to getUserProfile.
     */
    private fun showPopupCoin(coin: Int){
        val view: View = LayoutInflater.from(this@ProfileActivity).inflate(R.layout.dialog_inapp_popup_coin, null)

        val dialog = Dialog(this@ProfileActivity)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        // Taps outside the dialog do nothing; the back key cancels it, and the cancel listener
        // below continues the flow.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener { getUserProfile() }

        var lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        // This width is in raw pixels, not dp.
        lp.width = 900
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER

        if (dialog.window != null) {
            dialog.window!!.attributes = lp
        }

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.show()

        val mp = MediaPlayer.create(this@ProfileActivity, R.raw.chime_bell_ding)
        // The player releases itself after one playback, since no reference to it is kept.
        mp.setOnCompletionListener { it.release() }
        mp.start()

        val txtCoin: TextView = view.findViewById(R.id.tv_coin_txt)
        val txtMsg: TextView = view.findViewById(R.id.tv_coin_msg)
        val imgClose: ImageView = view.findViewById(R.id.img_close)
        val imgCoin: ImageView = view.findViewById(R.id.img_coin_or_badges)

        txtCoin.text = getString(R.string.coin_popup_text,coin.toString())
        txtMsg.text = getString(R.string.coin_popup_keep_reffering_msg)
        Glide.with(this@ProfileActivity)
            .load(R.raw.reward_coin)
            .into(imgCoin)

        // dismiss does not fire the cancel listener, so the close button calls getUserProfile
        // itself; each exit path calls it once.
        imgClose.setOnClickListener {
            dialog.dismiss()
            getUserProfile()
        }
    }

    /**
     * Callback for the forward button. If isFinish is false, the pager moves one page on. If it is
     * true, edit mode submits through insertUserTrackData and the other modes through the chat
     * room and account chain.
     */
    override fun onClickConfirmButton(isFinish: Boolean, user: Userdata?) {
        if (!isFinish) {
            val i = viewPager.currentItem + 1
            viewPager.currentItem = i
        } else {

            if (mode == MODE_EDIT) {
                insertUserTrackData()
            } else {
                createAccountData()
            }

        }
    }

    /**
     * Callback for the back button. If isFinish is false, the pager moves one page back. If it is
     * true, edit mode does nothing and the other modes still move back one page.
     */
    override fun onClickBackButton(isFinish: Boolean, fragment: Fragment) {

        if (!isFinish) {
            val i = viewPager.currentItem - 1
            viewPager.currentItem = i
        } else {
            if (mode != MODE_EDIT) {
                val i = viewPager.currentItem - 1
                viewPager.currentItem = i
            }

        }
    }

}
