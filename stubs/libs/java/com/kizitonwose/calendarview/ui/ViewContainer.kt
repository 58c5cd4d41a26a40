// Stand-in for the kizitonwose CalendarView library (1.x API). Written from this app's callers
// (TrackCalendarActivity, TrackFragment and the view bindings), not from the library's sources.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of one day cell or month header, created once and reused for many days. */
open class ViewContainer(val view: View)
