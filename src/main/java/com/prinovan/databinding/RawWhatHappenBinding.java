/*
 * Binds the raw_what_happen layout, a ConstraintLayout with two TextViews, tvAns and tvQue. The
 * inflate overloads create the layout and delegate to bind. bind looks up both views by id and
 * throws a NullPointerException naming the first missing one.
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

public final class RawWhatHappenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAns;

  @NonNull
  public final TextView tvQue;

  private RawWhatHappenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAns,
      @NonNull TextView tvQue) {
    this.rootView = rootView;
    this.tvAns = tvAns;
    this.tvQue = tvQue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawWhatHappenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawWhatHappenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root. The optional parent supplies
    // only layout params until the manual addView.
    View root = inflater.inflate(R.layout.raw_what_happen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawWhatHappenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvAns is checked before tvQue, so if both are missing, the message names tvAns.
      id = R.id.tvAns;
      TextView tvAns = rootView.findViewById(id);
      if (tvAns == null) {
        break missingId;
      }

      id = R.id.tvQue;
      TextView tvQue = rootView.findViewById(id);
      if (tvQue == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups; a root of another type throws
      // ClassCastException.
      return new RawWhatHappenBinding((ConstraintLayout) rootView, tvAns, tvQue);
    }
    // The id still holds the failed lookup's value because each block sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
