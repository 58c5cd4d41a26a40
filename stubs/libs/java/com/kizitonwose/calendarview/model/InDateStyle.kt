// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.model

/** Which months fill their first row with days of the previous month. */
enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }
