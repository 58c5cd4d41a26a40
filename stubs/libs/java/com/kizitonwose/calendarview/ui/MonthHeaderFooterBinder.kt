// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarMonth

/** Creates a container for an inflated month header view and fills it for the month it shows. */
interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
