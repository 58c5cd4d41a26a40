/*
 * Exposes a layout holding two MaterialNumberPicker widgets, three labels and a submit text view
 * through typed public fields. The class only finds the pickers and hands them out; it sets no
 * ranges or values on them. Inflation always ends in bind, which runs the six lookups in order and
 * constructs the instance only when all six succeed. If any view is missing, it throws, naming the
 * first id it could not resolve.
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

public final class DialogHeightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialNumberPicker feetNumberPicker;

  @NonNull
  public final MaterialNumberPicker inchesNumberPicker;

  @NonNull
  public final TextView lblFeet;

  @NonNull
  public final TextView lblInches;

  @NonNull
  public final TextView lblYourHeight;

  @NonNull
  public final TextView txtSubmit;

  private DialogHeightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialNumberPicker feetNumberPicker,
      @NonNull MaterialNumberPicker inchesNumberPicker, @NonNull TextView lblFeet,
      @NonNull TextView lblInches, @NonNull TextView lblYourHeight, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.feetNumberPicker = feetNumberPicker;
    this.inchesNumberPicker = inchesNumberPicker;
    this.lblFeet = lblFeet;
    this.lblInches = lblInches;
    this.lblYourHeight = lblYourHeight;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, yet still receives parent so the root's layout params
    // are built from it. Attaching happens through addView, which throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_height_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each break exits with id still naming the view just looked up. The return is reached only
    // once all six lookups have succeeded.
    missingId: {
      id = R.id.feetNumberPicker;
      // findViewById casts to the declared type on assignment, so the view with this id must be a
      // MaterialNumberPicker or subclass. Otherwise this line throws ClassCastException instead of
      // the missing-view exception.
      MaterialNumberPicker feetNumberPicker = rootView.findViewById(id);
      if (feetNumberPicker == null) {
        break missingId;
      }

      id = R.id.inchesNumberPicker;
      MaterialNumberPicker inchesNumberPicker = rootView.findViewById(id);
      if (inchesNumberPicker == null) {
        break missingId;
      }

      id = R.id.lblFeet;
      TextView lblFeet = rootView.findViewById(id);
      if (lblFeet == null) {
        break missingId;
      }

      id = R.id.lblInches;
      TextView lblInches = rootView.findViewById(id);
      if (lblInches == null) {
        break missingId;
      }

      id = R.id.lblYourHeight;
      TextView lblYourHeight = rootView.findViewById(id);
      if (lblYourHeight == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // The outer element must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogHeightLayoutBinding((RelativeLayout) rootView, feetNumberPicker,
          inchesNumberPicker, lblFeet, lblInches, lblYourHeight, txtSubmit);
    }
    // Only the first missing view in lookup order appears in the message. For example, with both
    // pickers absent, the feet picker's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
