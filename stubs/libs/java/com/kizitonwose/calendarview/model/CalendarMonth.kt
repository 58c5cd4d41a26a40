// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.model

import java.time.YearMonth

/**
 * One page of the calendar: the rows of a month, each holding up to seven days. A month with more
 * rows than maxRowCount is split into several pages; indexInSameMonth counts them from 0.
 */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int
) {
    val year: Int
        get() = yearMonth.year

    val month: Int
        get() = yearMonth.monthValue
}
