/*
 * Binds the calendar_day layout, whose root is a single TextView: the root and exOneDayText are
 * the same object, so text set through either one changes that one view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView exOneDayText;

  private CalendarDayBinding(@NonNull TextView rootView, @NonNull TextView exOneDayText) {
    this.rootView = rootView;
    // Holds the same reference as rootView; there is no separate child view.
    this.exOneDayText = exOneDayText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    // No lookups happen here, so the only failures are a null root at this check or a root that is
    // not a TextView at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the day text, so no id has to exist in the layout.
    TextView exOneDayText = (TextView) rootView;

    return new CalendarDayBinding((TextView) rootView, exOneDayText);
  }
}
