/*
 * Wraps the activity_upload_id layout and exposes only its root, since no child is looked up by
 * id; bind therefore cannot fail because of a missing view, only because of a null or wrongly
 * typed root.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityUploadIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUploadIdBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true with a null parent makes the addView call below throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_upload_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadIdBinding bind(@NonNull View rootView) {
    // This explicit null check is the only guard; a non-null view that is not a ConstraintLayout
    // still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUploadIdBinding((ConstraintLayout) rootView);
  }
}
