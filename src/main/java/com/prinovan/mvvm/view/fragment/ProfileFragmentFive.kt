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
import com.prinovan.databinding.CalendarDayBinding
import com.prinovan.databinding.FragmentProfileFiveBinding
import com.prinovan.mvvm.models.response.Userdata
import com.prinovan.utils.daysOfWeekFromLocale
import com.prinovan.utils.setTextColorRes
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * Profile step 5: the date the last period started, picked on a month calendar. Only today and
 * earlier days can be picked. The date is stored as yyyy-MM-dd, the form ProfileActivity sends and
 * EditProfileActivity reads back.
 */
class ProfileFragmentFive : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentProfileFiveBinding
    private var mCallback: ProfileFragmentOne.FragmentCallback? = null

    private val today = LocalDate.now()
    private var selectedDate: LocalDate? = null
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM yyyy")

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragmentFive().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ProfileFragmentOne.FragmentCallback, or this cast
        // throws ClassCastException.
        mCallback = context as ProfileFragmentOne.FragmentCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileFiveBinding.inflate(inflater, container, false)
        binding.txtNext.setOnClickListener(this)
        binding.imgBackFive.setOnClickListener(this)
        // LPD is the stored last period date, yyyy-MM-dd. With the empty Bundle from newInstance
        // nothing is preselected.
        val lastPeriodDate = arguments?.getString("LPD")
        if (lastPeriodDate != null && lastPeriodDate.length == 10) {
            selectedDate = LocalDate.parse(lastPeriodDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }
        setCalendar()
        return binding.root
    }

    private fun setCalendar() {
        val currentMonth = YearMonth.now()
        // The calendar covers the past year up to the current month; a last period cannot lie in
        // the future.
        binding.calendarView.setup(currentMonth.minusMonths(12), currentMonth, daysOfWeekFromLocale().first())

        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay
            val textView = CalendarDayBinding.bind(view).exOneDayText

            init {
                view.setOnClickListener {
                    // Only today or earlier days of the shown month can be picked.
                    if (day.owner == DayOwner.THIS_MONTH && !day.date.isAfter(today)) {
                        selectedDate = day.date
                        binding.calendarView.notifyCalendarChanged()
                    }
                }
            }
        }
        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Assigned before any click, because the container's listener reads the lateinit
                // day.
                container.day = day
                val textView = container.textView
                textView.text = day.date.dayOfMonth.toString()
                if (day.owner == DayOwner.THIS_MONTH) {
                    when {
                        selectedDate == day.date -> {
                            textView.setTextColorRes(R.color.white)
                            textView.setBackgroundResource(R.drawable.periods_selected_bg)
                        }
                        day.date.isAfter(today) -> {
                            textView.setTextColorRes(R.color.btn_two)
                            textView.background = null
                        }
                        else -> {
                            textView.setTextColorRes(R.color.month_text)
                            textView.background = null
                        }
                    }
                } else {
                    textView.setTextColorRes(R.color.btn_two)
                    textView.background = null
                }
            }
        }
        binding.calendarView.monthScrollListener = {
            binding.lblMonth.text = monthTitleFormatter.format(it.yearMonth)
        }

        val startMonth = selectedDate?.yearMonth ?: currentMonth
        binding.lblMonth.text = monthTitleFormatter.format(startMonth)
        binding.calendarView.scrollToMonth(startMonth)
    }

    private fun isValidated(): Boolean {
        return when (selectedDate) {
            null -> {
                showToast("Please select the date your last period started")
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
            binding.txtNext -> {
                if (isValidated()) {
                    var userDetailsData: Userdata? = null
                    val loginUser = PinkyPromiseApp.loggedInUser
                    if (loginUser != null)
                        userDetailsData = loginUser.userdata

                    // LocalDate.toString gives yyyy-MM-dd, e.g. "2024-03-07".
                    val lastPeriodsDate = selectedDate.toString()
                    // Without a logged-in user only the preference is written, and the callback
                    // receives null.
                    if (userDetailsData != null) userDetailsData.lastPeriodsDate = lastPeriodsDate
                    PinkyPromiseApp.preferencePutString("USER_PERIOD_DATE", lastPeriodsDate)

                    mCallback!!.onClickConfirmButton(false, userDetailsData)
                }
            }
            binding.imgBackFive -> {
                // isFinish is true: editing the cycle (ProfileActivity edit mode) starts on this
                // step, so the host does not go back from it there.
                mCallback!!.onClickBackButton(true, this@ProfileFragmentFive)
            }
        }
    }
}
