/*
 * Shows a scrollable month calendar that colours each day by past logged period windows, the
 * latest fertile window and predicted ovulation day, an estimated current period, and
 * server-predicted future periods. onCreate reads the dashboard history and user info from the
 * launching intent, sorts the history by logged timestamp, takes the ovulation dates from the
 * newest entry, and installs the calendar's day and month-header binders. The day binder reads the
 * activity's fields each time a cell is bound, so a change to them shows only after
 * notifyCalendarChanged. In log mode a tap on today or an earlier day picks a new period start
 * that Save sends to the server; otherwise the tap opens the symptoms screen for that date. The
 * future prediction request runs asynchronously and redraws the calendar when its reply arrives.
 */
package com.prinovan.mvvm.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import java.text.ParseException
import androidx.core.view.children

import com.prinovan.PinkyPromiseApp
import com.prinovan.R
import com.prinovan.databinding.ActivityTrackCalendarBinding
import com.prinovan.databinding.CalendarHeaderBinding
import com.prinovan.databinding.FullCalendarDayBinding
import com.prinovan.framework.base.BaseActivity
import com.prinovan.futurePredictionPeriodDataRequest
import com.prinovan.logPeriodDateRequest
import com.prinovan.mvvm.models.APIError
import com.prinovan.mvvm.models.response.DashboardResponse
import com.prinovan.mvvm.models.response.GetFuturePeriodPredictionResponse
import com.prinovan.mvvm.models.response.PeriodBaseResponse
import com.prinovan.mvvm.models.response.UserInfoResponse
import com.prinovan.utils.ConnectivityReceiver
import com.prinovan.utils.Constants
import com.prinovan.utils.daysOfWeekFromLocale
import com.prinovan.utils.getDrawableCompat
import com.prinovan.utils.makeInVisible
import com.prinovan.utils.makeVisible
import com.prinovan.utils.setTextColorRes
import com.prinovan.webservice.PeriodTrackerService
import com.prinovan.webservice.ResponseListener
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.getYearMonth

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Collections
import java.util.Locale

/**
 * Acts as the click listener for the back, cancel and save views, which are wired to it in
 * onCreate.
 */
class TrackCalendarActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityTrackCalendarBinding
    /**
     * Dashboard history from the intent; after the sort in onCreate it runs oldest first, the last
     * entry supplies the fertile window and every earlier entry is drawn as a past period window.
     */
    private var responseDashboard: ArrayList<DashboardResponse.DashboardData>? = null
    private var responseUserInfo: UserInfoResponse.Data? = null
    /**
     * Taken from the newest dashboard entry; the binder gives this day its own double background
     * ahead of every other style in its chain.
     */
    private var predictedOvulationDate: LocalDate? = null
    /**
     * Start and end of the fertile window from the newest entry; days strictly between them get
     * the middle style, the two ends get cap drawables.
     */
    private var ovulationStartDate: LocalDate? = null
    private var ovulationEndDate: LocalDate? = null
    /**
     * Start of the estimated current period; set from user info in onCreate and moved to the
     * tapped date in log mode.
     */
    var lastPeriodDate: LocalDate? = null
    /**
     * Bleeding length in days; the estimated period ends at lastPeriodDate plus this minus one, so
     * a start on the 3rd with 5 days ends on the 7th.
     */
    private var averageBleedingDuration: Int? = null

    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * True only when the LOG_PERIOD extra equals Constants.LOG_PERIOD.LOG; it decides whether a
     * tap picks a period start or opens symptoms, and whether Save does anything.
     */
    var islogPeriod: Boolean = false
    private var logPeriod: String? = null
    private var lastAccessDate: String? = null
    private var futurePeriodList: ArrayList<GetFuturePeriodPredictionResponse.PeriodResponse>? = null

    /**
     * Read once when the activity is created; every past, present and future comparison in the
     * binder and click handler uses this value.
     */
    val today = LocalDate.now()
    /**
     * Last tapped date; logData sends it, and the binder rings it only when no earlier style in
     * the chain matched that day.
     */
    var selectedDates = today
    /**
     * Holds at most one date after any tap; the estimated period is drawn filled only while it
     * contains lastPeriodDate.
     */
    val selectedLogDates = mutableSetOf<LocalDate>()
    /**
     * Parses the dashboard ovulation dates and the user's last period date.
     */
    var formatter : DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val headerDateFormatter = DateTimeFormatter.ofPattern("MMM")

    /**
     * Each lazy LayerDrawable is loaded on first use, and that same instance is assigned to every
     * cell that shows it.
     */
    private val startBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.continuous_selected_bg_start) as LayerDrawable
    }

    private val endBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.continuous_selected_bg_end) as LayerDrawable
    }

    private val ovulationStartBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.ovulation_select_bg_start) as LayerDrawable
    }

    private val ovulationEndBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.ovulation_select_bg_end) as LayerDrawable
    }

    private val periodsStartBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.peroids_selected_bg_start) as LayerDrawable
    }

    private val periodsEndBackground: LayerDrawable by lazy {
        getDrawableCompat(R.drawable.period_selected_bg_end) as LayerDrawable
    }

    override fun viewActivity(): Activity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the status bar colour before super.onCreate runs.
        window.statusBarColor = ContextCompat.getColor(this, R.color.peach1)
        super.onCreate(savedInstanceState)
        binding = ActivityTrackCalendarBinding.inflate(layoutInflater)
        binding.relaBack.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)

        // Starts empty so the binder's size check passes before the prediction reply arrives.
        futurePeriodList = ArrayList()
        //READ INTENT VALUES
        this.responseDashboard =
            intent.getSerializableExtra("RESPONSE_DASHBOARD") as ArrayList<DashboardResponse.DashboardData>?
        this.responseUserInfo =
            intent.getSerializableExtra("RESPONSE_USER_INFO") as UserInfoResponse.Data?
        logPeriod = intent.getStringExtra("LOG_PERIOD")
        // Registration date from preferences, defaulting to today as ISO text; the calendar's
        // first month is the month before it.
        lastAccessDate =
            PinkyPromiseApp.preferenceGetString("REGISTERED_DATE", today.toString());
        // Compared by value with ==, so any other or missing LOG_PERIOD extra leaves log mode off.
        islogPeriod = logPeriod == Constants.LOG_PERIOD.LOG;
        setContentView(binding.root)
        // The reply replaces futurePeriodList and redraws the calendar so cells show predicted
        // periods.
        getFuturePeriodPredictiondata()

        //GET LATEST FERTILE WINDOW AND PREDICTED OVULATION DATE
         Collections.sort(responseDashboard) { o1, o2 ->
            getTimestamp(
                o1.user_logged_timestamp!!
            ).compareTo(getTimestamp(o2.user_logged_timestamp!!))
        }

        // Only the last index does any work, so the ovulation fields come from the newest entry;
        // with an empty list they stay null and no fertile window is drawn.
        var i = 0
        while (i < responseDashboard!!.size) {

            if(i==responseDashboard!!.size-1) {
                ovulationStartDate =  LocalDate.parse(responseDashboard!![i].high_chance_of_getting_pregnant?.pre_ovulation_start!!, formatter)
                ovulationEndDate =  LocalDate.parse(responseDashboard!![i].high_chance_of_getting_pregnant?.post_ovulation_end!!, formatter)
                predictedOvulationDate =  LocalDate.parse(responseDashboard!![i].date_of_ovulation, formatter)
            }
            i++

        }


       // lastPeriodsDate must be yyyy-MM-dd; seeding selectedLogDates with it makes the estimated
       // period draw filled on first display.
       lastPeriodDate =  LocalDate.parse(responseUserInfo!!.lastPeriodsDate, formatter)
        selectedLogDates.add(lastPeriodDate!!)
        averageBleedingDuration = responseUserInfo!!.avgBleedingDuration

        // Weekday headers follow the locale's first day of week but use English short names; one
        // child of the legend is filled per day, taken in the same order.
        val daysOfWeek = daysOfWeekFromLocale()
        var i2 = 0
        binding.legendLayout.root.children.forEach {
            (it as TextView).apply {

                text =  daysOfWeek[i2++].getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColorRes(R.color.month_text)
            }
        }
        // Range runs from the month before the registration month to 24 months after the current
        // one, opening on the current month; a registration in May makes April the first month.
        val currentMonth = YearMonth.now()
        val date_ = java.time.LocalDate.parse(lastAccessDate)
        val currentMonth_ = date_.getYearMonth()
        binding.calendarMonth.setup(currentMonth_.minusMonths(1), currentMonth.plusMonths(24), daysOfWeek.first())
        binding.calendarMonth.scrollToMonth(currentMonth)

        // Each container keeps the CalendarDay it was last bound to, so its click handler acts on
        // the day now shown in that recycled view.
        class DayViewContainer(view: View) : ViewContainer(view) {
            val binding = FullCalendarDayBinding.bind(view)
            lateinit var day: CalendarDay

            init {
                view.setOnClickListener {


                    // Only days of the displayed month react; taps on adjacent-month cells just
                    // trigger a redraw.
                    if (day.owner == DayOwner.THIS_MONTH) {


                        // Future days ignore taps in both modes.
                        if(day.date == today || day.date.isBefore(today)) {
                            if (islogPeriod) {
                                // Tapping the chosen start again empties the set, which turns the
                                // estimated period back into rings only, while lastPeriodDate and
                                // selectedDates keep their values.
                                if (selectedLogDates.contains(day.date)) {
                                    selectedLogDates.remove(day.date)
                                } else {
                                    // Clearing first keeps a single date; moving lastPeriodDate
                                    // with it makes the estimated period redraw from the tapped
                                    // day.
                                    selectedLogDates.clear()
                                    selectedLogDates.add(day.date)
                                    selectedDates = day.date
                                    lastPeriodDate = selectedDates
                                }
                            }else{
                                // Outside log mode the tapped date is passed as ISO text in
                                // SYMPTOMS_DATE.
                                selectedDates = day.date

                                this@TrackCalendarActivity.startActivity(
                                    Intent(
                                        this@TrackCalendarActivity,
                                        TrackSymptomsActivity::class.java
                                    ).putExtra("SYMPTOMS_DATE",day.date.toString())
                                )
                            }
                        }
                    }

                    // Redraws every cell, since the binder reads the fields changed above.
                    this@TrackCalendarActivity.binding.calendarMonth.notifyCalendarChanged()

                }
            }
        }
        binding.calendarMonth.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Every bind first resets text, background and the round view, because containers are
            // reused for other days as the calendar scrolls.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.binding.exDayFullText
                val roundBgView = container.binding.exFourRoundBgView
                textView.text = day.date.dayOfMonth.toString()
                textView.background = null
                roundBgView.makeInVisible()

                val startDates = ovulationStartDate
                val endDates = ovulationEndDate

                val potentialOvulation = predictedOvulationDate
                val lastPeriod =lastPeriodDate
                // Requires averageBleedingDuration to be set whenever lastPeriodDate is; with
                // lastPeriodDate null the estimated period is skipped.
                val potentialEndPeriod = if(lastPeriodDate==null) null else lastPeriodDate!!.plusDays(
                    averageBleedingDuration!!.toLong()-1
                )
                // For days of the shown month, styles are applied in three passes: past windows,
                // then the ovulation and estimated-period chain, then future predictions; a later
                // pass overwrites text colour and background set by an earlier one.
                if (day.owner  == DayOwner.THIS_MONTH) {

                    textView.text = day.day.toString()
                    textView.setTextColorRes(R.color.month_text)
                    if(responseDashboard!!.size>0) {

                        // Every entry except the newest is drawn as a past period window, with
                        // dates parsed as ISO yyyy-MM-dd text.
                        var i = 0
                        while (i < responseDashboard!!.size) {
                        if(i!=responseDashboard!!.size-1) {
                            val periodWindowStart =  LocalDate.parse(responseDashboard!![i].period_duration_window!!.period_duration_start)
                            val periodWindowEnd =  LocalDate.parse(responseDashboard!![i].period_duration_window!!.period_duration_end)

                            if (day.owner == DayOwner.THIS_MONTH) {
                                // Single-day style when the window starts today and this cell is
                                // today; the branches below fill a window of the 10th to 14th with
                                // today the 12th as start cap on the 10th, middle on the 11th, end
                                // cap on the 12th, rings on the 13th and 14th.
                                if ( periodWindowStart!= null && periodWindowEnd!= null && day.date.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today == periodWindowStart
                                    && day.date == today) {
                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.periods_selected_bg)
                                }
                                else if ( periodWindowStart!= null && periodWindowEnd!= null && day.date.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date == periodWindowStart) {
                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.peroids_selected_bg_start)
                                }
                                else if (periodWindowStart!= null && periodWindowEnd!= null && day.date.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(
                                        periodWindowStart
                                    ) > 0 && day.date.compareTo(today) < 0  && today.compareTo(
                                        periodWindowEnd
                                    ) <= 0
                                ) {

                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.period_selected_bg_middle)
                                }
                                else if (periodWindowStart!= null && periodWindowEnd!= null && day.date.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(
                                        periodWindowEnd
                                    ) <= 0 && day.date == today
                                ) {
                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.period_selected_bg_end)
                                }
                                else if (periodWindowStart!= null && periodWindowEnd!= null && day.date.compareTo(
                                        periodWindowStart
                                    ) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(
                                        periodWindowEnd
                                    ) >= 0 && day.date == periodWindowEnd
                                ) {
                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.period_selected_bg_end)
                                }

                                else if (periodWindowStart!= null && periodWindowEnd != null && day.date.compareTo(periodWindowStart) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(periodWindowEnd) > 0) {

                                    textView.setTextColorRes(R.color.white)
                                    textView.setBackgroundResource(R.drawable.period_selected_bg_middle)
                                }

                                else if (periodWindowStart!= null && periodWindowEnd != null && day.date.compareTo(periodWindowStart) >= 0 && day.date.compareTo(periodWindowEnd) <= 0 && today.compareTo(periodWindowEnd) <= 0
                                    && day.date.compareTo(today) > 0
                                )
                                {
                                    textView.setTextColorRes(R.color.month_text)
                                    roundBgView.makeVisible()
                                    roundBgView.setBackgroundResource(R.drawable.periods_day_bg)
                                }


                            }
                        }


                            i++
                        }
                    }



                    // Only the first matching branch of this chain applies, so ovulation day and
                    // fertile-window start or inside take priority over the estimated period, and
                    // the fertile-window end and selected date come last.
                    if (day.date == potentialOvulation) {
                        textView.setTextColorRes(R.color.white)
                        roundBgView.makeVisible()
                        textView.setBackgroundResource(R.drawable.ovulation_select_bg_middle)
                        roundBgView.setBackgroundResource(R.drawable.predicted_ovulationady_bg)
                    } else if (day.date == startDates) {
                        textView.setTextColorRes(R.color.white)
                        textView.background = ovulationStartBackground
                    } else if (startDates != null && endDates != null && day.date.compareTo(startDates) > 0 && day.date.compareTo(endDates) < 0) {

                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.ovulation_select_bg_middle)
                    } else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate!= null && potentialEndPeriod!= null && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today == lastPeriodDate && day.date == today) {
                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.periods_selected_bg)
                    }
                    else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate != null && potentialEndPeriod != null  && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 &&today.compareTo(
                            lastPeriod
                        ) >= 0 && day.date == lastPeriod) {
                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.peroids_selected_bg_start)
                    }
                    else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate != null && potentialEndPeriod != null && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today.compareTo(
                            lastPeriod
                        ) > 0 && day.date.compareTo(today) < 0 && today.compareTo(
                            potentialEndPeriod
                        ) <= 0
                    ) {

                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.period_selected_bg_middle)
                    }
                    else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate != null && potentialEndPeriod != null && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today.compareTo(potentialEndPeriod) <= 0 && day.date == today) {
                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.period_selected_bg_end)
                    } else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate != null && potentialEndPeriod != null && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today.compareTo(
                            potentialEndPeriod
                        ) >= 0 && day.date == potentialEndPeriod
                    ) {
                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.period_selected_bg_end)
                    } else if (selectedLogDates.contains(lastPeriodDate) && lastPeriodDate != null && potentialEndPeriod != null && day.date.compareTo(
                            lastPeriod
                        ) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today.compareTo(
                            potentialEndPeriod
                        ) > 0
                    ) {

                        textView.setTextColorRes(R.color.white)
                        textView.setBackgroundResource(R.drawable.period_selected_bg_middle)
                    } else if (lastPeriodDate!= null && potentialEndPeriod != null && day.date.compareTo(lastPeriodDate) >= 0 && day.date.compareTo(potentialEndPeriod) <= 0 && today.compareTo(potentialEndPeriod) <= 0 && day.date.compareTo(today) > 0
                    ) {
                        textView.setTextColorRes(R.color.month_text)

                        roundBgView.makeVisible()
                        roundBgView.setBackgroundResource(R.drawable.periods_day_bg)
                    }
                    else  if (day.date == endDates) {
                        textView.setTextColorRes(R.color.white)
                        textView.background = ovulationEndBackground
                    }

                    else if (day.date == selectedDates) {
                        textView.setTextColorRes(R.color.month_text)
                        roundBgView.makeVisible()
                        roundBgView.setBackgroundResource(R.drawable.example_1_today_bg)
                    }
                    // Predicted future periods, the first entry is skipped
                    if(futurePeriodList!!.size>0) {

                        // Start and end days use the shared lazy cap drawables and days strictly
                        // between get the middle style; a match here overwrites anything the
                        // earlier passes set on that cell.
                        var i = 0
                        while (i<futurePeriodList!!.size) {
                            if(i!=0) {
                                // start_date and end_date must be ISO yyyy-MM-dd text or the parse
                                // throws during binding.
                                val futurePeriodStart = LocalDate.parse(futurePeriodList!![i].start_date)
                                val futurePeriodEnd = LocalDate.parse(futurePeriodList!![i].end_date)

                                if (day.owner == DayOwner.THIS_MONTH) {
                                    if (day.date == futurePeriodStart) {

                                        textView.setTextColorRes(R.color.white)
                                        textView.background = startBackground
                                    } else if ( futurePeriodStart != null && futurePeriodEnd != null && day.date.compareTo(
                                            futurePeriodStart
                                        ) > 0 && day.date.compareTo(futurePeriodEnd) < 0) {

                                        textView.setTextColorRes(R.color.white)
                                        textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)
                                    } else if (day.date == futurePeriodEnd) {

                                        textView.setTextColorRes(R.color.white)
                                        textView.background = endBackground

                                    }


                                }

                                if (day.owner == DayOwner.PREVIOUS_MONTH) {
                                    if ( futurePeriodStart != null && futurePeriodEnd != null && isInDateBetween(
                                            day.date,
                                            futurePeriodStart,
                                            futurePeriodEnd
                                        )
                                    ) {
                                        textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)

                                        textView.setTextColorRes(R.color.white)
                                    }

                                }

                                if (day.owner == DayOwner.NEXT_MONTH) {

                                    if (futurePeriodStart != null && futurePeriodEnd != null && isOutDateBetween(day.date,futurePeriodStart,futurePeriodEnd)) {

                                        textView.setBackgroundResource(R.drawable.continuous_selected_bg_middle)

                                        textView.setTextColorRes(R.color.white)


                                    }
                                }

                            }
                            i++

                        }

                    }




                } else {
                    // Adjacent-month cells use a muted colour and no background before the checks
                    // below.
                    textView.setTextColorRes(R.color.btn_two)
                    textView.background = null

                }

                // Leading cells from the previous month get fertile-window and estimated-period
                // styles through isInDateBetween, which judges by month boundaries.
                if (day.owner == DayOwner.PREVIOUS_MONTH) {
                    if (startDates!= null && endDates != null &&
                        isInDateBetween(day.date, startDates , endDates)) {
                        textView.setBackgroundResource(R.drawable.ovulation_select_bg_middle)
                        textView.setTextColorRes(R.color.white)
                    }

                    if (lastPeriod!= null && potentialEndPeriod != null && isInDateBetween(day.date, lastPeriod , potentialEndPeriod)) {
                        textView.setTextColorRes(R.color.month_text)
                        roundBgView.makeVisible()
                        roundBgView.setBackgroundResource(R.drawable.periods_day_bg)
                    }
                }

                // Trailing cells from the next month use isOutDateBetween, the mirror check on the
                // window's end month.
                if (day.owner == DayOwner.NEXT_MONTH) {
                    if (startDates!= null && endDates != null && isOutDateBetween(day.date, startDates, endDates)) {
                        textView.setBackgroundResource(R.drawable.ovulation_select_bg_middle)
                        textView.setTextColorRes(R.color.white)
                    }

                    if (lastPeriod!= null && potentialEndPeriod != null &&  isOutDateBetween(day.date, lastPeriod, potentialEndPeriod)) {
                        textView.setTextColorRes(R.color.month_text)
                        roundBgView.makeVisible()
                        roundBgView.setBackgroundResource(R.drawable.periods_day_bg)
                    }
                }
            }
        }



        // Header holder for one month page.
        class MonthViewContainer(view: View) : ViewContainer(view) {
            val textView = CalendarHeaderBinding.bind(view).exFourHeaderText
        }

        binding.calendarMonth.monthHeaderBinder = object :
            MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            // Title-cases the English month name, turning MARCH into March.
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
             val calendarMonth=   month.yearMonth.month.name.lowercase(Locale.ENGLISH)
                 .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }
                container.textView.text =calendarMonth
            }
        }
        // Fills the year and month text above the calendar from today.
        bindSummaryViews()

        binding.calendarMonth.daySize.height
    }

    /**
     * Sends the logged-in user's id and selectedDates as ISO text; a logged-in user with an id is
     * required by the !!.
     */
    private fun logData() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val request = logPeriodDateRequest(PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!, selectedDates.toString())

            showProgress()
            PeriodTrackerService.logNewPeriodDates(request, object : ResponseListener<PeriodBaseResponse> {
                override fun onSuccess(dataWrapper: PeriodBaseResponse) {
                    hideProgress()
                    // On success the server message is shown and the screen closes on the UI
                    // thread; any other outcome shows the same retry message.
                    if (dataWrapper.success == true ) {
                        showToast(dataWrapper.msg!!)
                        this@TrackCalendarActivity.runOnUiThread {
                            onBackPressed()
                        }
                    }else{
                        showToast("Unable to log new periods date, try later")
                    }
                }

                override fun onError(error: APIError?) {
                    hideProgress()
                    showToast("Unable to log new periods date, try later")
                }
            })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }




    /**
     * Only a successful reply with data replaces futurePeriodList; on failure the list stays as it
     * was and no future periods are drawn.
     */
    private fun getFuturePeriodPredictiondata() {
        if (ConnectivityReceiver.isNetworkConnected(this)) {
            val request = futurePredictionPeriodDataRequest(PinkyPromiseApp.getLoggedInUser()?.userdata?.id!!)

            PeriodTrackerService.futurePeriodPrediction(request, object : ResponseListener<GetFuturePeriodPredictionResponse> {
                override fun onSuccess(dataWrapper: GetFuturePeriodPredictionResponse) {

                    if ( dataWrapper.success == true && dataWrapper.data!=null) {

                        futurePeriodList = dataWrapper.data
                        // The redraw is posted to the UI thread, since the calendar view is
                        // touched from the callback.
                        this@TrackCalendarActivity.runOnUiThread {
                            binding.calendarMonth.notifyCalendarChanged()
                        }
                    }

                }

                override fun onError(error: APIError?) {
                    showToast("Unable to fetch future period prediction data, try later")
                }
            })
        } else {
            showToast(getString(R.string.no_internet_message))
        }
    }

    /**
     * Month uses the enum's upper-case name, such as MARCH, unlike the title-cased month headers.
     */
    private fun bindSummaryViews() {
        binding.exYearText.text = today.year.toString()
        binding.exOneMonthText.text =  today. month.toString()

    }


    /**
     * For a previous-month cell: false when the window lies in one month; true for any day in the
     * window's start month; otherwise true when the first day of the cell's next month falls
     * inside the window but is not its start. A window from the 28th to the 3rd of the next month
     * marks cells in the start month.
     */
    private fun isInDateBetween(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.getYearMonth() == endDate.getYearMonth()) return false
        if (inDate.getYearMonth() == startDate.getYearMonth()) return true
        val firstDateOfNextMonth = inDate.plusMonths(1).getYearMonth().atDay(1)
        return firstDateOfNextMonth.compareTo(startDate) >= 0
                && firstDateOfNextMonth.compareTo(endDate) <= 0
                && startDate != firstDateOfNextMonth
    }

    /**
     * True for a window inside one month or a date in the start month; otherwise an inclusive
     * range check.
     */
    private fun isInDateBetweenPeriod(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.getYearMonth() == endDate.getYearMonth()) return true
        if (inDate.getYearMonth() == startDate.getYearMonth()) return true
        return inDate.compareTo(startDate) >= 0
                && inDate.compareTo(endDate) <= 0
    }

    /**
     * For a next-month cell: false when the window lies in one month; true for any day in the
     * window's end month; otherwise true when the last day of the cell's previous month falls
     * inside the window but is not its end.
     */
    private fun isOutDateBetween(outDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean {
        if (startDate.getYearMonth() == endDate.getYearMonth()) return false
        if (outDate.getYearMonth() == endDate.getYearMonth()) return true
        val lastDateOfPreviousMonth = outDate.minusMonths(1).getYearMonth().atEndOfMonth()
        return lastDateOfPreviousMonth.compareTo(startDate) >= 0
                && lastDateOfPreviousMonth.compareTo(endDate) <= 0
                && endDate != lastDateOfPreviousMonth
    }


    /**
     * Parses a local date-time without zone in the device's default time zone; unparseable text
     * yields epoch 0, which places that entry first in the sort.
     */
    fun getTimestamp(timestamp: String): Timestamp {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val parsedDate = try {
            sdf.parse(timestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
        return Timestamp(parsedDate?.time ?: 0L)
    }

    /**
     * Back and Cancel close without saving; Save only acts in log mode and does nothing otherwise.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rela_back -> {
                onBackPressed()
            }

            R.id.tv_cancel -> {
                onBackPressed()
            }
            R.id.tv_save -> {
                if (islogPeriod){
                    logData()
                }
            }

        }
    }
}
