package com.prinovan.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The seven days of the week, starting on the first day of the week of the default locale. For
 * example SUNDAY..SATURDAY in the US and MONDAY..SUNDAY in most of Europe.
 */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()
    // DayOfWeek.values() starts on MONDAY, so the days before the locale's first day move to the
    // end.
    return daysOfWeek.sliceArray(firstDayOfWeek.ordinal until daysOfWeek.size) +
            daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
}

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? =
    ContextCompat.getDrawable(this, drawable)

fun TextView.setTextColorRes(@ColorRes color: Int) =
    setTextColor(ContextCompat.getColor(context, color))

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * Hides the view but keeps its space in the layout.
 */
fun View.makeInVisible() {
    visibility = View.INVISIBLE
}
