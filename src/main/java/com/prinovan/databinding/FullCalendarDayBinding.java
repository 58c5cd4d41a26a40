/*
 * Binds the full_calendar_day layout, a FrameLayout holding a day text view and a background view,
 * by looking up each view in bind. Both inflate overloads end in bind, and the private constructor
 * runs only after both lookups succeed.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FullCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exDayFullText;

  /**
   * Typed as a plain View, so callers get the base View API, such as background and visibility,
   * without a cast.
   */
  @NonNull
  public final View exFourRoundBgView;

  private FullCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView exDayFullText,
      @NonNull View exFourRoundBgView) {
    this.rootView = rootView;
    this.exDayFullText = exDayFullText;
    this.exFourRoundBgView = exFourRoundBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullCalendarDayBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks past the return and leaves id at the missing ID. For example, if
    // exFourRoundBgView is absent, id equals R.id.exFourRoundBgView, and its resource name goes
    // into the exception message.
    missingId: {
      id = R.id.exDayFullText;
      TextView exDayFullText = rootView.findViewById(id);
      if (exDayFullText == null) {
        break missingId;
      }

      id = R.id.exFourRoundBgView;
      View exFourRoundBgView = rootView.findViewById(id);
      if (exFourRoundBgView == null) {
        break missingId;
      }

      // If the top view is not a FrameLayout, this cast throws ClassCastException even though both
      // children were found.
      return new FullCalendarDayBinding((FrameLayout) rootView, exDayFullText, exFourRoundBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
