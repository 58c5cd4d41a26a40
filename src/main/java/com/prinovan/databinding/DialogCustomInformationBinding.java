/*
 * Gives typed access to a layout with a close image and two text labels. The inflate methods
 * inflate the layout and hand its root to bind, which finds the three views by id and constructs
 * the instance. A missing view ends in an exception naming its id rather than in a binding with a
 * null field.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogCustomInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  private DialogCustomInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancel, @NonNull TextView lblSubTitle, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets the inflater build layout params
    // without adding the view. The explicit addView below then does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomInformationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves the block with id set to the lookup that failed. Falling through to the
    // return means all three views were found.
    missingId: {
      id = R.id.imgCancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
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

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new DialogCustomInformationBinding((RelativeLayout) rootView, imgCancel, lblSubTitle,
          lblTitle);
    }
    // Converts the first missing view's numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
