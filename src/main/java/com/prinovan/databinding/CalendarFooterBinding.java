/*
 * Wraps the calendar_footer layout's root View in a binding; no child is looked up by id, so the
 * root also serves as the exFourFooter field.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class CalendarFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View exFourFooter;

  private CalendarFooterBinding(@NonNull View rootView, @NonNull View exFourFooter) {
    this.rootView = rootView;
    this.exFourFooter = exFourFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFooterBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView; any non-null view of any type passes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields reference the same view, so bind never fails for a non-null argument.
    return new CalendarFooterBinding(rootView, rootView);
  }
}
