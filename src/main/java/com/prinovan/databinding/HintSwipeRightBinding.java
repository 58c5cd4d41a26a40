/*
 * Binds the hint_swipe_right layout, whose LinearLayout root is the only bound view; the single
 * public field for it is named llHintSwipeLeft. bind searches for no children, so any LinearLayout
 * root produces a binding.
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

public final class HintSwipeRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same reference as rootView, so getRoot and this field return one object.
   */
  @NonNull
  public final LinearLayout llHintSwipeLeft;

  private HintSwipeRightBinding(@NonNull LinearLayout rootView,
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
  public static HintSwipeRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintSwipeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_swipe_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintSwipeRightBinding bind(@NonNull View rootView) {
    // Given null, bind throws here with "rootView" as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails at this cast with ClassCastException.
    LinearLayout llHintSwipeLeft = (LinearLayout) rootView;

    return new HintSwipeRightBinding((LinearLayout) rootView, llHintSwipeLeft);
  }
}
