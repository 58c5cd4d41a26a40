/*
 * Gives typed access to the two TextViews of the activity_sorry layout, whose root must be a
 * ConstraintLayout. The inflate methods build the view tree and hand it to bind. bind looks up
 * both views in order and throws with the name of the first one that is absent.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivitySorryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEditResponse;

  @NonNull
  public final TextView tvOkay;

  private ActivitySorryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvEditResponse, @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.tvEditResponse = tvEditResponse;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySorryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySorryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sorry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySorryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvEditResponse;
      TextView tvEditResponse = rootView.findViewById(id);
      if (tvEditResponse == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast only now, so a root of another type fails after
      // the children have been checked.
      return new ActivitySorryBinding((ConstraintLayout) rootView, tvEditResponse, tvOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
