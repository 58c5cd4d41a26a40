/*
 * Holds typed references into the dialog_weight_layout layout, whose root is a RelativeLayout: kg
 * and pound labels, a height label, a submit text and a MaterialNumberPicker. Instances come only
 * from bind, used either directly on an inflated root or through inflate, which inflates the
 * layout and then binds it. Every public field is non-null once construction returns.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.prinovan.R;

public final class DialogWeightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblKg;

  @NonNull
  public final TextView lblPound;

  @NonNull
  public final TextView lblYourHeight;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final MaterialNumberPicker weightNumberPicker;

  private DialogWeightLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblKg,
      @NonNull TextView lblPound, @NonNull TextView lblYourHeight, @NonNull TextView txtSubmit,
      @NonNull MaterialNumberPicker weightNumberPicker) {
    this.rootView = rootView;
    this.lblKg = lblKg;
    this.lblPound = lblPound;
    this.lblYourHeight = lblYourHeight;
    this.txtSubmit = txtSubmit;
    this.weightNumberPicker = weightNumberPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; with true it would
    // return parent. The root is then added to parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_weight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeightLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first one that returns null ends the labeled block with
    // id still holding that view's id, so only the earliest missing view is reported.
    int id;
    missingId: {
      id = R.id.lblKg;
      TextView lblKg = (TextView) rootView.findViewById(id);
      if (lblKg == null) {
        break missingId;
      }

      id = R.id.lblPound;
      TextView lblPound = (TextView) rootView.findViewById(id);
      if (lblPound == null) {
        break missingId;
      }

      id = R.id.lblYourHeight;
      TextView lblYourHeight = (TextView) rootView.findViewById(id);
      if (lblYourHeight == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = (TextView) rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.weightNumberPicker;
      // The cast assumes the view with this id is a MaterialNumberPicker; a different view type
      // there throws ClassCastException instead of the missing-view error.
      MaterialNumberPicker weightNumberPicker = (MaterialNumberPicker) rootView.findViewById(id);
      if (weightNumberPicker == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here even after all
      // children were found.
      return new DialogWeightLayoutBinding((RelativeLayout) rootView, lblKg, lblPound,
          lblYourHeight, txtSubmit, weightNumberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
