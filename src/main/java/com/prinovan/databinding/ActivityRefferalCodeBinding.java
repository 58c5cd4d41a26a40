/*
 * Binds the referral-code screen's views. `inflate` builds the tree from
 * `R.layout.activity_refferal_code` and hands its root to `bind`. `bind` looks up one `EditText`
 * and four `TextView`s by id and stores them, with the `ConstraintLayout` root, in public final
 * fields. Any missing view ends in a `NullPointerException` that names its id, so every returned
 * instance has all of its fields set.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityRefferalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etReferrralCode;

  @NonNull
  public final TextView lblEnterReferral;

  @NonNull
  public final TextView optional;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtSkip;

  /**
   * Private, so instances come only from `bind` after all five lookups succeed. The arguments are
   * positional, and four of them are `TextView`s, so this order must match the call in `bind` or
   * fields get swapped with no compile error.
   */
  private ActivityRefferalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etReferrralCode, @NonNull TextView lblEnterReferral,
      @NonNull TextView optional, @NonNull TextView txtConfirm, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.etReferrralCode = etReferrralCode;
    this.lblEnterReferral = lblEnterReferral;
    this.optional = optional;
    this.txtConfirm = txtConfirm;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefferalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefferalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching is done
    // by the explicit `addView` below, so a true `attachToParent` needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refferal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefferalCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etReferrralCode;
      EditText etReferrralCode = rootView.findViewById(id);
      if (etReferrralCode == null) {
        break missingId;
      }

      id = R.id.lblEnterReferral;
      TextView lblEnterReferral = rootView.findViewById(id);
      if (lblEnterReferral == null) {
        break missingId;
      }

      id = R.id.optional;
      TextView optional = rootView.findViewById(id);
      if (optional == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = rootView.findViewById(id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = rootView.findViewById(id);
      if (txtSkip == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws `ClassCastException` if the
      // given root is not a `ConstraintLayout`.
      return new ActivityRefferalCodeBinding((ConstraintLayout) rootView, etReferrralCode,
          lblEnterReferral, optional, txtConfirm, txtSkip);
    }
    // `id` still holds the failed lookup's value. For example, if only `txtSkip` is absent, the
    // first four lookups pass and the message ends in the `package:type/entry` name `id/txtSkip`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
