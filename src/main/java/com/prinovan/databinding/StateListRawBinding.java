/*
 * Binds the state_list_raw layout, a ConstraintLayout root with one AppCompatTextView. The inflate
 * overloads create the layout and delegate to bind. bind resolves textView by id and throws a
 * NullPointerException if it is missing.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class StateListRawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so callers can use AppCompat text APIs without casting.
   */
  @NonNull
  public final AppCompatTextView textView;

  private StateListRawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateListRawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateListRawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens after inflation and only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.state_list_raw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateListRawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      // The view found under this id must be an AppCompatTextView or a subclass; any other type
      // throws ClassCastException on assignment rather than breaking out.
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing textView is reported before
      // a wrong root type.
      return new StateListRawBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
