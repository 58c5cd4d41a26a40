/*
 * Holds typed references to the views of the activity_otp_screen layout so callers can use them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id and stops at the first one that is absent; if all
 * are present, it wraps the root and children in one immutable instance. Callers then reach the
 * tree through getRoot and the public fields.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityOtpScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four EditText fields are declared and looked up in alphabetical order of their ids (four,
   * one, three, two), not in counting order, so refer to them by name and never by position.
   */
  @NonNull
  public final EditText etFour;

  @NonNull
  public final EditText etOne;

  @NonNull
  public final EditText etThree;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final TextView lblEnterPhone;

  @NonNull
  public final TextView txtSubmit;

  private ActivityOtpScreenBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etFour,
      @NonNull EditText etOne, @NonNull EditText etThree, @NonNull EditText etTwo,
      @NonNull LinearLayout layoutOtp, @NonNull TextView lblEnterPhone,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.layoutOtp = layoutOtp;
    this.lblEnterPhone = lblEnterPhone;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent only so the root gets layout params from it, and attach is always
   * false so the call returns the layout root itself rather than the parent, which bind needs.
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityOtpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otp_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so these lookups work however
   * deeply the layout nests each view.
   */
  @NonNull
  public static ActivityOtpScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etFour;
      EditText etFour = rootView.findViewById(id);
      if (etFour == null) {
        break missingId;
      }

      id = R.id.etOne;
      EditText etOne = rootView.findViewById(id);
      if (etOne == null) {
        break missingId;
      }

      id = R.id.etThree;
      EditText etThree = rootView.findViewById(id);
      if (etThree == null) {
        break missingId;
      }

      id = R.id.etTwo;
      EditText etTwo = rootView.findViewById(id);
      if (etTwo == null) {
        break missingId;
      }

      id = R.id.layout_otp;
      LinearLayout layoutOtp = rootView.findViewById(id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.lblEnterPhone;
      TextView lblEnterPhone = rootView.findViewById(id);
      if (lblEnterPhone == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, which is why every field can carry
      // @NonNull; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityOtpScreenBinding((ConstraintLayout) rootView, etFour, etOne, etThree,
          etTwo, layoutOtp, lblEnterPhone, txtSubmit);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a layout
    // lacking etOne fails with a message naming etOne, but if etFour is also missing, etFour is
    // reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
