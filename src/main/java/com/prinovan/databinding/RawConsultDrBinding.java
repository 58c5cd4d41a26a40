/*
 * Binds the raw_consult_dr layout, a ConstraintLayout holding two ImageViews and a TextView, to
 * final fields that are filled once. inflate creates the tree and passes it to bind, which returns
 * a binding only when all three IDs resolve.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawConsultDrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvPro;

  private RawConsultDrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPro,
      @NonNull ImageView imgRight, @NonNull TextView tvPro) {
    this.rootView = rootView;
    this.imgPro = imgPro;
    this.imgRight = imgRight;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawConsultDrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawConsultDrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_consult_dr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawConsultDrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPro;
      // A view with this ID that is not an ImageView makes the cast throw ClassCastException,
      // which is not turned into the missing-view message.
      ImageView imgPro = (ImageView) rootView.findViewById(id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = (ImageView) rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tvPro;
      TextView tvPro = (TextView) rootView.findViewById(id);
      if (tvPro == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new RawConsultDrBinding((ConstraintLayout) rootView, imgPro, imgRight, tvPro);
    }
    // Turns the ID into a package:type/entry name for the message, e.g.
    // "com.prinovan:id/imgPro".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout lacking any of the three IDs makes bind, and
    // therefore inflate, fail at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
