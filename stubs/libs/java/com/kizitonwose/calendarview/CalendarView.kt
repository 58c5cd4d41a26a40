// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/**
 * A scrolling list of months. Each month is an optional header (cv_monthHeaderResource) above rows
 * of seven day cells (cv_dayViewResource), filled through dayBinder and monthHeaderBinder.
 * Nothing is shown until setup() is called.
 */
open class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val dayViewResource: Int
    /**
     * Only a month header is read from the layout attributes. This stub has no footer: it reads no
     * cv_monthFooterResource attribute and has no monthFooterBinder. The library, by contrast,
     * inflates a footer below each month and binds it through monthFooterBinder.
     */
    private val monthHeaderResource: Int

    private var inDateStyle: InDateStyle
    private var outDateStyle: OutDateStyle
    private var maxRowCount: Int
    /**
     * This stub never reads the layout's cv_hasBoundaries attribute, so the value starts true
     * whatever the XML says, and only updateMonthConfiguration changes it. The library, by
     * contrast, takes the value from cv_hasBoundaries.
     */
    private var hasBoundaries = true

    private var config: MonthConfig? = null
    private var months: List<CalendarMonth> = emptyList()
    private val monthAdapter = MonthAdapter()
    private var lastReportedMonth: CalendarMonth? = null
    private var fixedDaySize: Size? = null

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            rebindAll()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            rebindAll()
        }

    /** Called with the first visible month whenever it changes and scrolling has stopped. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /**
     * The size of one day cell in pixels. Until it is set, cells are square and seven of them fill
     * the calendar's width (the screen width before the calendar has been laid out).
     */
    var daySize: Size
        get() = fixedDaySize ?: squareDaySize(if (width > 0) width - paddingLeft - paddingRight else 0)
        set(value) {
            fixedDaySize = value
            rebindAll()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView, 0, 0)
        try {
            dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            val orientation = if (a.getInt(R.styleable.CalendarView_cv_orientation, 1) == 0) HORIZONTAL else VERTICAL
            val paged = a.getInt(R.styleable.CalendarView_cv_scrollMode, 0) == 1
            inDateStyle = InDateStyle.values()[a.getInt(R.styleable.CalendarView_cv_inDateStyle, 0)]
            outDateStyle = OutDateStyle.values()[a.getInt(R.styleable.CalendarView_cv_outDateStyle, 0)]
            maxRowCount = a.getInt(R.styleable.CalendarView_cv_maxRowCount, 6).coerceIn(1, 6)
            layoutManager = LinearLayoutManager(context, orientation, false)
            if (paged) PagerSnapHelper().attachToRecyclerView(this)
        } finally {
            a.recycle()
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Jumps and layouts arrive here while idle; drags are reported once they settle.
                if (scrollState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        require(!startMonth.isAfter(endMonth)) { "startMonth is after endMonth" }
        config = MonthConfig(startMonth, endMonth, firstDayOfWeek, inDateStyle, outDateStyle, maxRowCount, hasBoundaries)
        regenerate()
        if (adapter !== monthAdapter) adapter = monthAdapter
    }

    /** Rebuilds the pages with new settings and keeps the first visible month in view. */
    fun updateMonthConfiguration(
        inDateStyle: InDateStyle = this.inDateStyle,
        outDateStyle: OutDateStyle = this.outDateStyle,
        maxRowCount: Int = this.maxRowCount,
        hasBoundaries: Boolean = this.hasBoundaries
    ) {
        require(maxRowCount in 1..6) { "maxRowCount must be between 1 and 6" }
        this.inDateStyle = inDateStyle
        this.outDateStyle = outDateStyle
        this.maxRowCount = maxRowCount
        this.hasBoundaries = hasBoundaries
        val old = config ?: return
        val anchor = firstVisibleMonth()?.let { month ->
            month.weekDays.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date
        }
        config = MonthConfig(old.startMonth, old.endMonth, old.firstDayOfWeek, inDateStyle, outDateStyle, maxRowCount, hasBoundaries)
        regenerate()
        if (anchor != null) scrollToDate(anchor)
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index != NO_POSITION) linearLayoutManager().scrollToPositionWithOffset(index, 0)
    }

    /** Scrolls to the page that shows date as a day of the given owner (or, failing that, at all). */
    fun scrollToDate(date: LocalDate, owner: DayOwner = DayOwner.THIS_MONTH) {
        var index = months.indexOfFirst { month -> month.weekDays.any { week -> week.any { it.date == date && it.owner == owner } } }
        if (index == NO_POSITION) {
            index = months.indexOfFirst { month -> month.weekDays.any { week -> week.any { it.date == date } } }
        }
        if (index != NO_POSITION) linearLayoutManager().scrollToPositionWithOffset(index, 0)
    }

    /** Re-binds every cell that shows this day. */
    fun notifyDayChanged(day: CalendarDay) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { it.contains(day) }) monthAdapter.notifyItemChanged(index, day)
        }
    }

    /** Re-binds every day cell and header. */
    fun notifyCalendarChanged() {
        rebindAll()
    }

    private fun regenerate() {
        months = generateMonths(config ?: return)
        lastReportedMonth = null
        monthAdapter.notifyDataSetChanged()
    }

    private fun rebindAll() {
        if (months.isNotEmpty()) monthAdapter.notifyItemRangeChanged(0, months.size, REBIND_ALL)
    }

    private fun linearLayoutManager() = layoutManager as LinearLayoutManager

    private fun firstVisibleMonth(): CalendarMonth? {
        val manager = linearLayoutManager()
        var position = manager.findFirstCompletelyVisibleItemPosition()
        if (position == NO_POSITION) position = manager.findFirstVisibleItemPosition()
        return months.getOrNull(position)
    }

    private fun reportVisibleMonth() {
        val listener = monthScrollListener ?: return
        val month = firstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            listener(month)
        }
    }

    /** Square cells, seven across the given width; a width of 0 stands for the screen's width. */
    private fun squareDaySize(availableWidth: Int): Size {
        val width = if (availableWidth > 0) availableWidth else resources.displayMetrics.widthPixels
        return Size(width / 7, width / 7)
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val monthView = MonthView(parent.context)
            monthView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (monthHeaderResource != 0) {
                val header = LayoutInflater.from(parent.context).inflate(monthHeaderResource, monthView, false)
                monthView.header = header
                monthView.addView(header)
            }
            return MonthHolder(monthView)
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            holder.bind(months[position])
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty() && payloads.all { it is CalendarDay } && holder.month === months[position]) {
                payloads.forEach { holder.rebindDay(it as CalendarDay) }
            } else {
                holder.bind(months[position])
            }
        }
    }

    /** One page: the header view and 7 cells per row, with blank cells where a row has no day. */
    private inner class MonthHolder(private val monthView: MonthView) : ViewHolder(monthView) {
        var month: CalendarMonth? = null
        private var headerContainer: ViewContainer? = null
        private var headerContainerBinder: MonthHeaderFooterBinder<*>? = null
        private val days = ArrayList<CalendarDay?>()
        private val dayContainers = ArrayList<ViewContainer?>()
        private var dayContainersBinder: DayBinder<*>? = null

        fun bind(month: CalendarMonth) {
            this.month = month
            bindHeader(month)

            val slotCount = month.weekDays.size * 7
            check(slotCount == 0 || dayViewResource != 0) { "cv_dayViewResource is not set" }
            val inflater = LayoutInflater.from(monthView.context)
            while (monthView.cells.size < slotCount) {
                val cell = inflater.inflate(dayViewResource, monthView, false)
                monthView.cells.add(cell)
                monthView.addView(cell)
                dayContainers.add(null)
            }
            while (monthView.cells.size > slotCount) {
                monthView.removeView(monthView.cells.removeAt(monthView.cells.size - 1))
                dayContainers.removeAt(dayContainers.size - 1)
            }
            if (dayContainersBinder !== dayBinder) {
                dayContainers.indices.forEach { dayContainers[it] = null }
                dayContainersBinder = dayBinder
            }

            days.clear()
            repeat(slotCount) { days.add(null) }
            val firstDayOfWeek = config?.firstDayOfWeek ?: DayOfWeek.MONDAY
            month.weekDays.forEachIndexed { row, week ->
                week.forEach { days[row * 7 + columnOf(it.date, firstDayOfWeek)] = it }
            }
            days.indices.forEach { bindCell(it) }
            monthView.requestLayout()
        }

        fun rebindDay(day: CalendarDay) {
            days.indices.filter { days[it] == day }.forEach { bindCell(it) }
        }

        @Suppress("UNCHECKED_CAST")
        private fun bindCell(index: Int) {
            val day = days[index]
            val cell = monthView.cells[index]
            if (day == null) {
                cell.visibility = View.INVISIBLE
                return
            }
            cell.visibility = View.VISIBLE
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val container = dayContainers[index] ?: binder.create(cell).also { dayContainers[index] = it }
            binder.bind(container, day)
        }

        @Suppress("UNCHECKED_CAST")
        private fun bindHeader(month: CalendarMonth) {
            val header = monthView.header ?: return
            val binder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (headerContainerBinder !== binder) {
                headerContainer = binder?.create(header)
                headerContainerBinder = binder
            }
            val container = headerContainer ?: return
            binder?.bind(container, month)
        }
    }

    /** Lays out the header across the full width and the cells as a grid below it. */
    private inner class MonthView(context: Context) : ViewGroup(context) {
        var header: View? = null
        val cells = ArrayList<View>()

        private fun cellSize(width: Int) = fixedDaySize ?: squareDaySize(width)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                cellSize(0).width * 7
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            val cell = cellSize(width)
            var height = 0
            header?.let {
                val heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, it.layoutParams.height)
                it.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
                height += it.measuredHeight
            }
            val cellWidthSpec = MeasureSpec.makeMeasureSpec(cell.width, MeasureSpec.EXACTLY)
            val cellHeightSpec = MeasureSpec.makeMeasureSpec(cell.height, MeasureSpec.EXACTLY)
            cells.forEach { it.measure(cellWidthSpec, cellHeightSpec) }
            height += (cells.size / 7) * cell.height
            setMeasuredDimension(width, height)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val width = r - l
            var top = 0
            header?.let {
                it.layout(0, 0, width, it.measuredHeight)
                top = it.measuredHeight
            }
            val cell = cellSize(width)
            val start = ((width - cell.width * 7) / 2).coerceAtLeast(0)
            cells.forEachIndexed { index, view ->
                val left = start + (index % 7) * cell.width
                val cellTop = top + (index / 7) * cell.height
                view.layout(left, cellTop, left + cell.width, cellTop + cell.height)
            }
        }
    }

    private companion object {
        val REBIND_ALL = Any()
    }
}
