// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

/** The settings that decide how the days from startMonth to endMonth are cut into pages. */
internal class MonthConfig(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    val inDateStyle: InDateStyle,
    val outDateStyle: OutDateStyle,
    val maxRowCount: Int,
    val hasBoundaries: Boolean
)

/** The column (0..6) of a date in a week that starts on firstDayOfWeek. */
internal fun columnOf(date: LocalDate, firstDayOfWeek: DayOfWeek): Int =
    (date.dayOfWeek.value - firstDayOfWeek.value + 7) % 7

/**
 * Builds the pages of the calendar. With boundaries, every month starts on a new page and only its
 * own days are THIS_MONTH. Without them, all days from startMonth to endMonth run on as one stream
 * of THIS_MONTH days, cut into pages of maxRowCount rows.
 */
internal fun generateMonths(config: MonthConfig): List<CalendarMonth> {
    val pages = ArrayList<Pair<YearMonth, List<List<CalendarDay>>>>()
    if (config.hasBoundaries) {
        var yearMonth = config.startMonth
        while (yearMonth <= config.endMonth) {
            val withInDates = config.inDateStyle == InDateStyle.ALL_MONTHS ||
                (config.inDateStyle == InDateStyle.FIRST_MONTH && yearMonth == config.startMonth)
            val weeks = weeksBetween(yearMonth.atDay(1), yearMonth.atEndOfMonth(), config, withInDates)
            weeks.chunked(config.maxRowCount).forEach { pages.add(Pair(yearMonth, it)) }
            yearMonth = yearMonth.plusMonths(1)
        }
    } else {
        val first = config.startMonth.atDay(1)
        val last = config.endMonth.atEndOfMonth()
        val weeks = weeksBetween(first, last, config, config.inDateStyle != InDateStyle.NONE)
        weeks.chunked(config.maxRowCount).forEach { page ->
            val shown = page.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH }
                ?: page.first().first()
            pages.add(Pair(shown.date.yearMonth, page))
        }
    }

    // Pages of the same month follow each other, so each run of equal months is numbered 0, 1, ...
    val months = ArrayList<CalendarMonth>(pages.size)
    var runStart = 0
    while (runStart < pages.size) {
        var runEnd = runStart
        while (runEnd + 1 < pages.size && pages[runEnd + 1].first == pages[runStart].first) runEnd++
        for (i in runStart..runEnd) {
            months.add(CalendarMonth(pages[i].first, pages[i].second, i - runStart, runEnd - runStart + 1))
        }
        runStart = runEnd + 1
    }
    return months
}

/**
 * The weeks that hold first..last. Days before first are kept as PREVIOUS_MONTH in-dates only when
 * withInDates is set; days after last are kept as NEXT_MONTH out-dates unless the out-date style is
 * NONE. END_OF_GRID adds whole rows of out-dates until the last page has maxRowCount rows.
 */
private fun weeksBetween(
    first: LocalDate,
    last: LocalDate,
    config: MonthConfig,
    withInDates: Boolean
): List<List<CalendarDay>> {
    val weeks = ArrayList<List<CalendarDay>>()
    var date = first.minusDays(columnOf(first, config.firstDayOfWeek).toLong())
    while (date <= last) {
        val week = ArrayList<CalendarDay>(7)
        repeat(7) {
            when {
                date < first -> if (withInDates) week.add(CalendarDay(date, DayOwner.PREVIOUS_MONTH))
                date > last -> if (config.outDateStyle != OutDateStyle.NONE) week.add(CalendarDay(date, DayOwner.NEXT_MONTH))
                else -> week.add(CalendarDay(date, DayOwner.THIS_MONTH))
            }
            date = date.plusDays(1)
        }
        weeks.add(week)
    }
    if (config.outDateStyle == OutDateStyle.END_OF_GRID) {
        while (weeks.size % config.maxRowCount != 0) {
            val week = ArrayList<CalendarDay>(7)
            repeat(7) {
                week.add(CalendarDay(date, DayOwner.NEXT_MONTH))
                date = date.plusDays(1)
            }
            weeks.add(week)
        }
    }
    return weeks
}
