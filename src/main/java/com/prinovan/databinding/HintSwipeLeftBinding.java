/*
 * Binds the hint_swipe_left layout, whose only bound view is its LinearLayout root. bind looks up
 * no children, so any LinearLayout passed to it yields a binding.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class HintSwipeLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very object held in rootView.
   */
  @NonNull
  public final LinearLayout llHintSwipeLeft;

  private HintSwipeLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHintSwipeLeft) {
    this.rootView = rootView;
    this.llHintSwipeLeft = llHintSwipeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintSwipeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintSwipeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_swipe_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintSwipeLeftBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here. Otherwise both fields
    // receive the same reference.
    LinearLayout llHintSwipeLeft = (LinearLayout) rootView;

    return new HintSwipeLeftBinding((LinearLayout) rootView, llHintSwipeLeft);
  }
}
