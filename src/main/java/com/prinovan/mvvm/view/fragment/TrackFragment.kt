/*
 * Shows a one-week strip of the period-tracker calendar with a cycle summary for the logged-in
 * user, and links to the period-logging, symptom and full-calendar screens. On first view
 * creation, and on every later resume, getData fetches the user's info. If the user is registered
 * for the tracker it calls getDashBoardData for today; otherwise it shows a dialog that leads to
 * profile editing. getDashBoardData sorts the entries by logged time, fills labels from the
 * returned app texts, copies the last entry's period window into startDate and endDate, and then
 * asks the calendar to rebind. The day binder reads selectedDates, startDate and endDate at bind
 * time, so those fields must be set before notifyCalendarChanged or notifyDayChanged runs.
 */
package com.prinovan.mvvm.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import java.text.ParseException
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.UserInfoRequest
import com.prinovan.databinding.CalendarDayBinding
import com.prinovan.databinding.FragmentTrackBinding
import com.prinovan.framework.base.BaseFragment
import com.prinovan.getDashboardDataRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DashboardResponse
import com.prinovan.mvvm.models.response.UserInfoResponse
import com.prinovan.mvvm.view.activity.HomeActivity
import com.prinovan.mvvm.view.activity.ProfileActivity
import com.prinovan.mvvm.view.activity.TrackCalendarActivity
import com.prinovan.mvvm.view.activity.TrackSymptomsActivity
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.daysOfWeekFromLocale
import com.prinovan.utils.getDrawableCompat
import com.prinovan.utils.setTextColorRes
import com.prinovan.webservice.PeriodTrackerService
import com.prinovan.webservice.ResponseListener
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

class TrackFragment : BaseFragment() {
    /**
     * Captured once, when the fragment instance is created. It is the default selection, the date
     * of the first dashboard fetch and the target of the today button.
     */
    private val today = LocalDate.now()
    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")

    /**
     * Reset to an empty list in onCreateView, then replaced by the server's list after each
     * successful fetch, so it can become null if the response has no list. It is passed as an
     * extra to the calendar activity in whatever state it is in when the user taps.
     */
    private var responseDashboardData: ArrayList<DashboardResponse.DashboardData>? = null

    private var responseUserInfo: UserInfoResponse.Data? = null

    /**
     * Set right after onCreateView starts a fetch, so the onResume that follows does not send the
     * same request again.
     */
    private var skipResumeLoad = false

    /**
     * The single highlighted day. The binder gives it priority over the period-range styling, and
     * it is sent to the symptoms screen as an ISO year-month-day string.
     */
    var selectedDates = today
    /**
     * Both stay null until the first dashboard entry is applied; the binder treats a null bound as
     * having no period range to draw.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null

    /**
     * Lazy because requireContext throws before the fragment is attached, so the drawable cannot
     * be loaded when the field is initialised. The cast assumes the resource inflates to a layer
     * list.
     */
    private val startBackground: LayerDrawable by lazy {
        requireContext().getDrawableCompat(
            R.drawable.continuous_selected_bg_start
        ) as LayerDrawable
    }
    private val endBackground: LayerDrawable by lazy {
        requireContext().getDrawableCompat(
            R.drawable.continuous_selected_bg_end
        ) as LayerDrawable
    }
    /**
     * Matches the year-month-day format of period_duration_start and period_duration_end;
     * LocalDate.parse throws if a value does not fit it.
     */
    var formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    lateinit var binding: FragmentTrackBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTrackBinding.inflate(inflater, container, false)

        // Starting with an empty list means a tap on either calendar entry point sends an empty
        // list, not null, while the first fetch is still pending.
        responseDashboardData = ArrayList()
        getData()
        // Set after getData so the flag only covers the onResume that follows this view creation.
        skipResumeLoad = true
        setCalendar()
        // Opens the full calendar in log mode with whatever user info and dashboard data have
        // arrived so far.
        binding.tvLogPeriod.setOnClickListener {
            val intent = Intent(requireContext(), TrackCalendarActivity::class.java)
            intent.putExtra(
                "RESPONSE_DASHBOARD",
                responseDashboardData
            )
            intent.putExtra("RESPONSE_USER_INFO", responseUserInfo)
            intent.putExtra(
                "LOG_PERIOD",
                Constants.LOG_PERIOD.LOG
            )
            startActivity(intent)
        }

        // LocalDate.toString gives an ISO year-month-day string.
        binding.imgAddTrack.setOnClickListener {
            val intent = Intent(requireContext(), TrackSymptomsActivity::class.java)
            intent.putExtra("SYMPTOMS_DATE", selectedDates.toString())
            startActivity(intent)

        }

        // Same target and extras as the log-period button, but opens in the mode that does not
        // log.
        binding.relaCalendarView.setOnClickListener {
            val intent = Intent(requireContext(), TrackCalendarActivity::class.java)
            intent.putExtra(
                "RESPONSE_DASHBOARD",
                responseDashboardData
            )
            intent.putExtra("RESPONSE_USER_INFO", responseUserInfo)
            intent.putExtra(
                "LOG_PERIOD",
                Constants.LOG_PERIOD.NOT_LOG
            )
            startActivity(intent)
        }
        // Only refetches and scrolls here. The strip is repainted with the new selection when a
        // successful fetch with at least one entry calls notifyCalendarChanged.
        binding.layToday.setOnClickListener {
            selectedDates = today
            getDashBoardData(selectedDates.toString())
            binding.exOneCalendar.scrollToDate(today)

        }

        // The root must be focusable and hold focus, or its key listener would not receive the
        // back key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()

        // Acts on key up and consumes the event, which returns the user to the home activity with
        // CLEAR_TOP. Key down and other keys return false and keep their default handling.
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val intent = Intent(requireContext(), HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("ACTIVITY_DEFAULT_ENTRY_ANIMATION", true)
                intent.putExtra("from_chatBot", false)
                startActivity(intent)
                true
            } else {
                false
            }
        }

        return binding.root

    }


    /**
     * Parses an ISO date string and formats its full English month name, so any date in the third
     * month gives "March". The input must fit yyyy-MM-dd or parse throws; callers pass
     * LocalDate.toString values, which do fit.
     */
    private fun getMonth(date: String): String {
        val date1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)
        val calendar = Calendar.getInstance()
        calendar.time = date1
        val format = SimpleDateFormat("MMMM", Locale.ENGLISH)
        return format.format(calendar.time)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        @JvmStatic
        fun newInstance(): TrackFragment {
            val fragment = TrackFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Needs a logged-in user with an id, since the !! throws otherwise. Progress is shown here and
     * is hidden on every failure path, or later by getDashBoardData when the user is registered.
     */
    private fun getData() {
        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {
            val userId: String? = PinkyPromiseApp.loggedInUser?.userdata?.id
            val request = UserInfoRequest(userId!!)
            showProgress()
            PeriodTrackerService.getUserInfo(
                request,
                object : ResponseListener<UserInfoResponse> {
                    override fun onSuccess(dataWrapper: UserInfoResponse) {
                        if (dataWrapper.success == true) {
                            responseUserInfo = dataWrapper.data
                            // A null flag counts as not registered, so the dialog appears instead
                            // of the dashboard.
                            if (responseUserInfo!!.isRegisteredForPeriodTracker == true) {
                                getDashBoardData(today.toString())
                            } else {
                                hideProgress()
                                showAddperiodTrackerDataPopup()
                            }
                        } else {
                            hideProgress()
                            showToast("Unable to fetch track data, try later")
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast("Unable to fetch track data, try later")
                    }
                })
        } else {
            showToast(getString(R.string.no_internet_message))

        }
    }

    /**
     * Refetches on resume, except right after onCreateView has fetched, so data logged in the
     * other screens shows on return.
     */
    override fun onResume() {
        if (skipResumeLoad) skipResumeLoad = false else getData()
        super.onResume()
    }

    /**
     * Builds the strip: the weekday legend, a month range, the day binder, a title listener, then
     * a one-row height and week-mode configuration.
     */
    @SuppressLint("SetTextI18n")
    private fun setCalendar() {


        val daysOfWeek = daysOfWeekFromLocale()
        val legendLayout = binding.legendLayout.root
        // Assumes every legend child is a TextView and that the legend has no more children than
        // daysOfWeek has entries. Each label becomes the short English name in upper case, such as
        // "MON".
        legendLayout.children.forEachIndexed { index, view ->
            (view as TextView).text = daysOfWeek[index].getDisplayName(
                TextStyle.SHORT, Locale.ENGLISH
            )
                .uppercase(Locale.ENGLISH)
            view.setTextColorRes(R.color.btn_two)
        }

        // Allows scrolling ten months back and ten forward from the current month, 21 months in
        // all, with the week starting on the locale's first day.
        val currentMonth = YearMonth.now()
        val startMonth = currentMonth.minusMonths(10)
        val endMonth = currentMonth.plusMonths(10)

        binding.exOneCalendar.setup(startMonth, endMonth, daysOfWeek.first())
        binding.exOneCalendar.scrollToMonth(currentMonth)

        binding.tvTodayDate.text = today.dayOfMonth.toString()

        // Containers are reused as the strip scrolls, so day is reassigned in every bind. The
        // click listener therefore always sees the day currently shown.
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay
            val textView = CalendarDayBinding.bind(view).exOneDayText

            init {
                view.setOnClickListener {
                    // Only the tapped day is rebound here; the other days refresh when a later
                    // successful fetch calls notifyCalendarChanged.
                    if (day.owner == DayOwner.THIS_MONTH) {
                        selectedDates = day.date
                        getDashBoardData(selectedDates.toString())
                        binding.exOneCalendar.notifyDayChanged(day)
                    }
                }
            }
        }
        binding.exOneCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer {
                return DayViewContainer(view)
            }

            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView

                textView.text = day.date.dayOfMonth.toString()

                // Copied to locals so the null checks below can smart-cast; mutable properties
                // cannot be smart-cast.
                val start = startDate
                val end = endDate

                if (day.owner == DayOwner.THIS_MONTH) {
                    // Branch order sets priority: a selected day that is also the period start
                    // shows the selection background, not the start cap.
                    when {
                        selectedDates == day.date -> {
                            textView.setTextColorRes(R.color.month_text)
                            textView.setBackgroundResource(R.drawable.track_today_bg)
                        }
                        start == day.date -> {
                            textView.setTextColorRes(R.color.white)
                            textView.background = startBackground
                        }
                        // Strict comparisons leave the first and last days to the start and end
                        // branches, so a three-day period gives one start cap, one middle day and
                        // one end cap.
                        start != null && end != null && (day.date > start && day.date < end) -> {
                            textView.setTextColorRes(R.color.white)
                            textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)
                        }
                        end == day.date -> {
                            textView.setTextColorRes(R.color.white)
                            textView.background = endBackground
                        }
                        else -> {
                            textView.setTextColorRes(R.color.month_text)
                            textView.background = null
                        }
                    }
                } else {
                    // Days of adjacent months are reset first because recycled views may still
                    // carry an earlier background; the checks below may then add the middle fill.
                    textView.setTextColorRes(R.color.month_text)
                    textView.background = null
                }

                // Leading and trailing days of other months get only the middle fill, never a
                // start or end cap.
                if (day.owner == DayOwner.PREVIOUS_MONTH && start != null && end != null
                    && isInDateBetween(day.date, start, end)
                ) {
                    textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)
                }
                if (day.owner == DayOwner.NEXT_MONTH && start != null && end != null
                    && isOutDateBetween(day.date, start, end)
                ) {
                    textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)
                }
            }
        }
        // With a single row, one visible week can cross two months. The title is then two month
        // names joined by a dash; otherwise it is one name.
        binding.exOneCalendar.monthScrollListener = {
            val firstDate = it.weekDays.first().first().date
            val lastDate = it.weekDays.last().last().date
            binding.exOneMonthText.text =
                if (firstDate.yearMonth == lastDate.yearMonth) getMonth(firstDate.toString())
                else "${getMonth(firstDate.toString())} - ${getMonth(lastDate.toString())}"
        }

        val exThreeRootLayout = binding.exOneCalendar

        // Limit the calendar height to a single row of days
        val daySize = binding.exOneCalendar.daySize
        // Uses the library's computed day size so the view is exactly one day tall.
        val dayHeight = daySize.height
        exThreeRootLayout.updateLayoutParams {
            height = dayHeight
        }

        // One row per page gives a week strip, and turning off boundaries lets a row hold days of
        // two months. The scroll to today afterwards positions the rebuilt strip.
        binding.exOneCalendar.updateMonthConfiguration(
            inDateStyle = InDateStyle.FIRST_MONTH,
            maxRowCount = 1,
            hasBoundaries = false
        )

        binding.exOneCalendar.scrollToDate(today)
    }

    /**
     * Does not show progress itself; it relies on a caller such as getData having done so and
     * hides it when the request ends. Calls from the today button and day taps show no progress.
     */
    fun getDashBoardData(date: String) {
        if (ConnectivityReceiver.isNetworkConnected(requireContext())) {
            val loginId: String? = PinkyPromiseApp.loggedInUser?.userdata?.id
            val language: String? = PinkyPromiseApp.loggedInUser?.userdata?.defaultLanguage
            val request = getDashboardDataRequest(loginId!!, date, language)
            PeriodTrackerService.getDashboardData(
                request,
                object : ResponseListener<DashboardResponse> {
                    override fun onSuccess(dataWrapper: DashboardResponse) {
                        if (dataWrapper.success == true) {
                            hideProgress()
                            responseDashboardData = dataWrapper.dashboardData
                            if (responseDashboardData != null) {
                                if (responseDashboardData!!.size > 1) {
                                    // Sorts ascending by logged time so the last entry is the
                                    // latest. A null timestamp throws, and one that cannot be
                                    // parsed becomes epoch zero and sorts first.
                                    Collections.sort(
                                        responseDashboardData!!,
                                        { note1, note2 ->
                                            val timestamp1 =
                                                getTimestamp(note1.user_logged_timestamp!!)
                                            val timestamp2 =
                                                getTimestamp(note2.user_logged_timestamp!!)
                                            timestamp1.compareTo(timestamp2)
                                        })
                                }

                                // appTexts must be non-null on a successful response, or the !!
                                // throws before any text is applied.
                                val size = dataWrapper.appTexts!!.size
                                val resApptextInfo = dataWrapper.appTexts!!
                                if (size > 0) {
                                    for (i in 0 until size) {
                                        // Each text is posted to the UI thread. If the fragment
                                        // has no activity, the update is skipped. TID values 1 to
                                        // 6 each fill one label; any other TID is ignored.
                                        activity?.runOnUiThread(Runnable {
                                            if (resApptextInfo[i].TID == 1) {
                                                binding.tvToday.setText(resApptextInfo[i].text)
                                            } else if (resApptextInfo[i].TID == 2) {
                                                binding.tvCycleText.setText(resApptextInfo[i].text)
                                            } else if (resApptextInfo[i].TID == 3) {
                                                binding.tvChanceOfPregnent.setText(resApptextInfo[i].text)
                                            } else if (resApptextInfo[i].TID == 4) {
                                                binding.tvDaysToOvulation.setText(resApptextInfo[i].text)
                                            } else if (resApptextInfo[i].TID == 5) {
                                                binding.tvDaysToPeriod.setText(resApptextInfo[i].text)
                                            } else if (resApptextInfo[i].TID == 6) {
                                                binding.tvLogSymptoms.setText(resApptextInfo[i].text)
                                            }

                                        })
                                    }
                                }
                                // The loop only acts on its final index, so this is the same as
                                // handling the last, latest entry once.
                                val size2 = responseDashboardData!!.size
                                if (size2 > 0) {
                                    for (i in 0 until size2) {
                                        // Only the latest entry drives the summary and the calendar range
                                        if (i == responseDashboardData!!.size - 1) {
                                            activity?.runOnUiThread(Runnable {
                                                binding.txtOvulation.setText(responseDashboardData!![i].days_left_to_ovulate.toString())
                                                // Prefixes the cycle day, so 12 shows as "Cycle Day
                                                // 12", replacing any text set for TID 2 above.
                                                binding.tvCycleText.setText(
                                                    "Cycle Day " + responseDashboardData!![i].menstrual_cycle_day
                                                        .toString()
                                                )
                                                // The period window and both of its bounds must be
                                                // present and fit formatter, or this runnable throws
                                                // on the UI thread.
                                                val startDateString =
                                                    responseDashboardData!![i].period_duration_window?.period_duration_start
                                                val startDates = LocalDate.parse(startDateString!!, formatter)
                                                val endDateString =
                                                    responseDashboardData!![i].period_duration_window?.period_duration_end
                                                val endDates = LocalDate.parse(endDateString!!, formatter)
                                                // Both bounds are stored before
                                                // notifyCalendarChanged, because the rebind reads
                                                // them to draw the period range.
                                                startDate = startDates
                                                endDate = endDates
                                                binding.txtPeriod.setText(responseDashboardData!![i].days_left_to_periods.toString())
                                                binding.exOneCalendar.notifyCalendarChanged()

                                            })
                                        }
                                    }
                                }
                            }

                        } else {
                            hideProgress()
                            showToast("Unable to fetch track dashboard data, try later")
                        }
                    }

                    override fun onError(error: APIError?) {
                        hideProgress()
                        showToast("Unable to fetch track dashboard data, try later")
                    }


                })
        } else {
            showToast(getString(R.string.no_internet_message))

        }
    }


    /**
     * Built on the UI thread because getData can call it from a service callback. Back cancels the
     * dialog but outside taps do not, and the transparent window background leaves the layout's
     * own shape visible.
     */
    @SuppressLint("SetTextI18n")
    private fun showAddperiodTrackerDataPopup() {
        activity?.runOnUiThread(Runnable {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_track_cycle, null)
            val dialog = Dialog(requireContext())
            dialog.setContentView(view)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val lp = WindowManager.LayoutParams()
            // Copying the current window attributes keeps every field this code does not override.
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = 900
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dialog.window?.attributes = lp
            dialog.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            dialog.show()

            val txtProceed = view.findViewById<TextView>(R.id.txtProceed)
            val imgClose = view.findViewById<ImageView>(R.id.img_close)

            // Proceed closes the dialog and opens the profile in edit mode.
            txtProceed.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
                val intent = Intent(requireContext(), ProfileActivity::class.java)
                intent.putExtra("PROFILE_MODE", ProfileActivity.MODE_EDIT)
                startActivity(intent)
            })
            imgClose.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
            })

        })


    }

    // Whether a leading day from the previous month lies inside a period that spans months
    private fun isInDateBetween(
        inDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // If the period lies within one month, this check never marks a leading day. A day in the
        // start month always counts.
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (inDate.yearMonth == startDate.yearMonth) return true
        // Otherwise the day counts when the first day of the following month falls inside the
        // range and is not the start itself. For a period from the 30th of one month to the 2nd of
        // the month after next, any day in the middle month counts, because the first day after it
        // lies inside the range.
        val firstDateOfNextMonth = inDate.plusMonths(1).yearMonth.atDay(1)
        return firstDateOfNextMonth >= startDate && firstDateOfNextMonth <= endDate && startDate != firstDateOfNextMonth
    }

    // Whether a trailing day from the next month lies inside a period that spans months
    private fun isOutDateBetween(
        outDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Mirrors isInDateBetween: a single-month period never marks a trailing day, and a day in
        // the end month always counts.
        if (startDate.yearMonth == endDate.yearMonth) return false
        if (outDate.yearMonth == endDate.yearMonth) return true
        // Otherwise the day counts when the last day of the month before it falls inside the range
        // and is not the end itself.
        val lastDateOfPreviousMonth = outDate.plusMonths(-1).yearMonth.atEndOfMonth()
        return lastDateOfPreviousMonth >= startDate && lastDateOfPreviousMonth <= endDate && endDate != lastDateOfPreviousMonth
    }


    /**
     * The pattern has no zone, so the default time zone and locale apply, and any text after the
     * seconds is ignored. A string that cannot be parsed prints its stack trace and yields a
     * timestamp of zero milliseconds.
     */
    fun getTimestamp(timestamp: String): Timestamp {
        val  DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(timestamp)
        } catch (e: ParseException) {

            e.printStackTrace()
        }

        return Timestamp(date?.getTime() ?: 0L)
    }
}
