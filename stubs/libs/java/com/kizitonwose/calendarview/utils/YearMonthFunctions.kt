// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

// The function form of LocalDate.yearMonth. It sits in its own file because, next to the
// property in Extensions.kt, both would compile to the same static getYearMonth(LocalDate).
fun LocalDate.getYearMonth(): YearMonth = YearMonth.of(year, month)
