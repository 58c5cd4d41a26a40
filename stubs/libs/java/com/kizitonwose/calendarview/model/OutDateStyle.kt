// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.model

/**
 * How a month's last rows are filled with days of the next month: up to the end of the last row,
 * up to the end of the grid (maxRowCount rows), or not at all.
 */
enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }
