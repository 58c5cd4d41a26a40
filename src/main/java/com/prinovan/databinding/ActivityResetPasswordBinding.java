/*
 * Holds the reset-password screen's views. `inflate` creates the tree from
 * `R.layout.activity_reset_password` and passes its root to `bind`. `bind` fetches eleven children
 * (four `TextInputLayout`s, four `EditText`s, one `ImageView` and two `TextView`s) and keeps them
 * with the `ConstraintLayout` root in public final fields. Each lookup is checked in turn and the
 * first absent one throws, so code holding an instance can use any field without a null check.
 * Views are found once in `bind` and never re-queried.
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
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final TextInputLayout oldPasswordInputLayout;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only `bind` calls this. Several parameters share a type, so swapping two `EditText` or
   * `TextInputLayout` arguments would still compile; keep this order in step with the call in
   * `bind`.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout confirmPasswordInputLayout,
      @NonNull TextInputLayout emailInputLayout, @NonNull EditText etConfirmPassword,
      @NonNull EditText etEmail, @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull ImageView imgBack, @NonNull TextInputLayout newPasswordInputLayout,
      @NonNull TextInputLayout oldPasswordInputLayout, @NonNull TextView txtSubmit,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.emailInputLayout = emailInputLayout;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.imgBack = imgBack;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.oldPasswordInputLayout = oldPasswordInputLayout;
    this.txtSubmit = txtSubmit;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller places it, for example through `setContentView(binding.getRoot())`.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A true `attachToParent` is handled by the `addView` below, which
    // requires `parent` to be non-null.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field-name order. When several views are missing, this order decides which
      // id the exception reports.
      id = R.id.confirm_password_input_layout;
      TextInputLayout confirmPasswordInputLayout = rootView.findViewById(id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is a plain int literal rather than an `R.id` field. It
      // is checked and reported in the same way.
      id = 2131362214;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = rootView.findViewById(id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.old_password_input_layout;
      TextInputLayout oldPasswordInputLayout = rootView.findViewById(id);
      if (oldPasswordInputLayout == null) {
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

      // Reached only after all eleven checks pass. A root that is not a `ConstraintLayout` fails
      // here with `ClassCastException`.
      return new ActivityResetPasswordBinding((ConstraintLayout) rootView,
          confirmPasswordInputLayout, emailInputLayout, etConfirmPassword, etEmail, etNewPassword,
          etOldPassword, imgBack, newPasswordInputLayout, oldPasswordInputLayout, txtSubmit,
          txtTitle);
    }
    // For example, if `etOldPassword` is missing, the five lookups before it succeeded, `id` holds
    // `R.id.etOldPassword`, and the message ends in `id/etOldPassword`. The throw happens before
    // any instance exists, so no partly filled binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
