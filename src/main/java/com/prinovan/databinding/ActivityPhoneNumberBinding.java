/*
 * Binds the activity_phone_number layout to typed fields: a country picker from the hbb20
 * CountryCodePicker library, an EditText for the number, and two TextViews. inflate builds the
 * tree without attaching it, attaches it only on request, and then calls bind. bind resolves the
 * four ids in order and either returns a holder or throws a NullPointerException naming the first
 * missing one.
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
import com.hbb20.CountryCodePicker;

public final class ActivityPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView lblEnterPhone;

  @NonNull
  public final TextView txtSubmit;

  private ActivityPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull EditText etPhoneNumber,
      @NonNull TextView lblEnterPhone, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.etPhoneNumber = etPhoneNumber;
    this.lblEnterPhone = lblEnterPhone;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater call so that bind receives the layout root. An
   * attachToParent of true with a null parent throws at addView.
   */
  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ccp;
      // findViewById is generic, so the assignment casts the result to CountryCodePicker; if the
      // layout puts this id on another view type, a ClassCastException is thrown here instead of
      // the missing-view error.
      CountryCodePicker ccp = rootView.findViewById(id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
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

      // Reached only when all four views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ActivityPhoneNumberBinding((ConstraintLayout) rootView, ccp, etPhoneNumber,
          lblEnterPhone, txtSubmit);
    }
    // For example, if etPhoneNumber is absent but ccp is present, the exception names
    // etPhoneNumber, because ccp is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
