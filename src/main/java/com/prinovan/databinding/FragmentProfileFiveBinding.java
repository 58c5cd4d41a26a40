/*
 * Binds the six views of the fragment_profile_five layout that have ids here (a CalendarView, a
 * back image and four text views) to final fields under a ConstraintLayout root. inflate parses
 * R.layout.fragment_profile_five and hands the root to bind, which either fills every field or
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentProfileFiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed with the imported calendar library's class, so the view with id calendarView must be
   * declared in the layout as that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgBackFive;

  @NonNull
  public final TextView lblMonth;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView txtNext;

  private FragmentProfileFiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView imgBackFive,
      @NonNull TextView lblMonth, @NonNull TextView lblSubTitle, @NonNull TextView lblTitle,
      @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgBackFive = imgBackFive;
    this.lblMonth = lblMonth;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false, so bind receives the
    // layout root, and any attaching is left to addView.
    View root = inflater.inflate(R.layout.fragment_profile_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order calendarView, img_back_five, lblMonth, lblSubTitle, lblTitle,
    // txtNext. The first null exits the block with id set to that entry: a missing lblMonth gives
    // id = R.id.lblMonth, even though two views were already found.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_back_five;
      ImageView imgBackFive = rootView.findViewById(id);
      if (imgBackFive == null) {
        break missingId;
      }

      id = R.id.lblMonth;
      TextView lblMonth = rootView.findViewById(id);
      if (lblMonth == null) {
        break missingId;
      }

      id = R.id.lblSubTitle;
      TextView lblSubTitle = rootView.findViewById(id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      return new FragmentProfileFiveBinding((ConstraintLayout) rootView, calendarView, imgBackFive,
          lblMonth, lblSubTitle, lblTitle, txtNext);
    }
    // Builds the message from the resource name, so an absent view is reported by its id name
    // rather than by an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
