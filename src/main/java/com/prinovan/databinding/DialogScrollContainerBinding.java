/*
 * Provides typed fields for a layout with a CheckBox, a close image and two text views. Every
 * inflate path hands the root to bind, which looks the four views up in order. bind returns a
 * binding only when all four are found, and otherwise throws with the first missing id's name.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogScrollContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkb;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView txtTnc;

  private DialogScrollContainerBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkb,
      @NonNull ImageView imgCancel, @NonNull TextView lblTitle, @NonNull TextView txtTnc) {
    this.rootView = rootView;
    this.checkb = checkb;
    this.imgCancel = imgCancel;
    this.lblTitle = lblTitle;
    this.txtTnc = txtTnc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent for layout params but never attaches through the inflater. The
    // addView call does the attaching and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_scroll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The checkbox is looked up first, so when several views are absent, the message names checkb.
    // A break keeps id at the failing lookup.
    missingId: {
      id = R.id.checkb;
      // The cast to CheckBox happens on assignment. A different view type under this id throws
      // ClassCastException instead of the missing-view exception.
      CheckBox checkb = rootView.findViewById(id);
      if (checkb == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.txtTnc;
      TextView txtTnc = rootView.findViewById(id);
      if (txtTnc == null) {
        break missingId;
      }

      // The outer element must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogScrollContainerBinding((RelativeLayout) rootView, checkb, imgCancel,
          lblTitle, txtTnc);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
