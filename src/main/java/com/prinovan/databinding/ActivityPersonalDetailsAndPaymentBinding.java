/*
 * Gives typed access to the activity_personal_details_and_payment layout: a LinearLayout named
 * layTop and two TextViews. Both inflate overloads end in bind. bind checks the three ids in a
 * fixed order and builds an immutable holder only when all three are found, so a layout change
 * that drops or renames one of these ids fails at bind time instead of later.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityPersonalDetailsAndPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and set once in the constructor, so it stays tied to the view tree this
   * instance was bound to.
   */
  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView txtMain;

  private ActivityPersonalDetailsAndPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layTop, @NonNull TextView tvProceed, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.layTop = layTop;
    this.tvProceed = tvProceed;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDetailsAndPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With the single-argument overload, parent is null, so the root gets no layout params from a
   * parent. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityPersonalDetailsAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_details_and_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailsAndPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is layTop, tvProceed, txtMain. The first missing id in that order is the one
    // reported in the exception.
    missingId: {
      id = R.id.layTop;
      LinearLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.tvProceed;
      TextView tvProceed = rootView.findViewById(id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = rootView.findViewById(id);
      if (txtMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ConstraintLayout.
      return new ActivityPersonalDetailsAndPaymentBinding((ConstraintLayout) rootView, layTop,
          tvProceed, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
