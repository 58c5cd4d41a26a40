/*
 * Builds a typed holder for the views of the fragment_profile_seven layout, either by inflating
 * that layout or by wrapping a root that is already inflated. Both inflate overloads end in bind,
 * which looks up nine required child views by id in a fixed order and passes them to the private
 * constructor, so bind is the only place an instance is created. Every field is final, so a
 * binding keeps the same view references for as long as it lives.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentProfileSevenBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root it is given to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackSeven;

  @NonNull
  public final ImageView imgBackward;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final LinearLayout layDuration;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvMenstrualCycle;

  @NonNull
  public final TextView txtNext;

  private FragmentProfileSevenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackSeven, @NonNull ImageView imgBackward, @NonNull ImageView imgForward,
      @NonNull LinearLayout layDuration, @NonNull TextView lblDuration,
      @NonNull TextView lblSubTitle, @NonNull TextView lblTitle, @NonNull TextView tvMenstrualCycle,
      @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.imgBackSeven = imgBackSeven;
    this.imgBackward = imgBackward;
    this.imgForward = imgForward;
    this.layDuration = layDuration;
    this.lblDuration = lblDuration;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.tvMenstrualCycle = tvMenstrualCycle;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSevenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given: the parent only
    // supplies layout params. Attaching by hand below keeps the layout's own root, not the parent,
    // as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_profile_seven, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSevenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break the id names the view that
    // failed. For example, if img_forward is absent, imgBackSeven and img_backward are found, id
    // is left at R.id.img_forward, and control skips the return and reaches the throw.
    missingId: {
      id = R.id.imgBackSeven;
      ImageView imgBackSeven = rootView.findViewById(id);
      if (imgBackSeven == null) {
        break missingId;
      }

      id = R.id.img_backward;
      ImageView imgBackward = rootView.findViewById(id);
      if (imgBackward == null) {
        break missingId;
      }

      id = R.id.img_forward;
      ImageView imgForward = rootView.findViewById(id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.lay_duration;
      LinearLayout layDuration = rootView.findViewById(id);
      if (layDuration == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      TextView lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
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

      id = R.id.tvMenstrualCycle;
      TextView tvMenstrualCycle = rootView.findViewById(id);
      if (tvMenstrualCycle == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentProfileSevenBinding((ConstraintLayout) rootView, imgBackSeven,
          imgBackward, imgForward, layDuration, lblDuration, lblSubTitle, lblTitle,
          tvMenstrualCycle, txtNext);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception rather than a null field, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
