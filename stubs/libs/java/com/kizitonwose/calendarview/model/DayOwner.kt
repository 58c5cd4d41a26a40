// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.model

/** Which month a cell belongs to: the month it is shown in, or the one before or after it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
