/*
 * Binds the six required views of activity_forgot_password to non-null fields, of which etEmail is
 * the only editable input. Either inflate overload inflates the layout, adds it to the given
 * parent if asked, and hands the root to bind. bind resolves each view by ID and only then calls
 * the private constructor. The root must be a ConstraintLayout, and a missing ID ends bind with an
 * exception that names it.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView txtEmailTitle;

  @NonNull
  public final TextView txtResetPassword;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind after its null checks. The four TextView parameters
   * must keep the order used in bind's return, since swapping them would still compile.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEmail, @NonNull ImageView imgBack, @NonNull TextView txtEmailTitle,
      @NonNull TextView txtResetPassword, @NonNull TextView txtSubmit, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.imgBack = imgBack;
    this.txtEmailTitle = txtEmailTitle;
    this.txtResetPassword = txtResetPassword;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the root is added to it in the next step, and only
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order. If etEmail is present but txtEmailTitle is missing, the break
    // leaves id as R.id.txtEmailTitle and txtResetPassword is never looked up.
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.txtEmailTitle;
      TextView txtEmailTitle = rootView.findViewById(id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtResetPassword;
      TextView txtResetPassword = rootView.findViewById(id);
      if (txtResetPassword == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws after all
      // six lookups have succeeded.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, etEmail, imgBack,
          txtEmailTitle, txtResetPassword, txtSubmit, txtTitle);
    }
    // Reached only through a break, with id naming the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
