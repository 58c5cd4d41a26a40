/*
 * Exposes a layout with a Button, a close image and two text views through typed fields. The
 * inflate methods inflate the layout and pass the root to bind. bind searches the four ids in
 * order and either builds the binding or throws, naming the first one it cannot find.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogShareAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  private DialogShareAppBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView imgCancel, @NonNull TextView txtBody, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgCancel = imgCancel;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false makes the inflater build layout params without attaching. The
    // root is added manually afterwards, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any break exits with id still naming the lookup that failed. Only a run where all four views
    // are found reaches the return.
    missingId: {
      id = R.id.btnShare;
      // The assignment casts the found view to Button. A plain TextView or another type under this
      // id throws ClassCastException here.
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = rootView.findViewById(id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new DialogShareAppBinding((RelativeLayout) rootView, btnShare, imgCancel, txtBody,
          txtTitle);
    }
    // Reports only the first missing view in lookup order, starting from btnShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
