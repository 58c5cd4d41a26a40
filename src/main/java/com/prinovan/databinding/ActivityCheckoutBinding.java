/*
 * Wraps the views of the activity_checkout layout in one object, with a public final field for
 * each view, so callers reach the address form, the save checkbox, the back image and the labels
 * without repeated lookups. The static inflate methods build the view tree from the layout
 * resource and hand its top view to bind. bind looks up each required view by ID in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. getRoot returns the
 * ConstraintLayout that bind received, ready to serve as the activity's content view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Only bind can create an instance, since the constructor is private. Every field is set once and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given view to that type; a top view of any other
   * type makes that cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addressHolder;

  @NonNull
  public final CheckBox cbSave;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPostalCode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final LinearLayout holderPostalCity;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtAddressLabel;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtPay;

  /**
   * Stores the references that bind has already checked for null; it does no lookups of its own.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView addressHolder, @NonNull CheckBox cbSave, @NonNull EditText etAddress1,
      @NonNull EditText etAddress2, @NonNull EditText etCity, @NonNull EditText etName,
      @NonNull EditText etPostalCode, @NonNull EditText etState,
      @NonNull LinearLayout holderPostalCity, @NonNull ImageView imgBack,
      @NonNull TextView tvAddress1, @NonNull TextView tvAddress2, @NonNull TextView tvCity,
      @NonNull TextView tvName, @NonNull TextView tvPostalCode, @NonNull TextView tvState,
      @NonNull TextView txtAddressLabel, @NonNull TextView txtLabel, @NonNull TextView txtPay) {
    this.rootView = rootView;
    this.addressHolder = addressHolder;
    this.cbSave = cbSave;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etCity = etCity;
    this.etName = etName;
    this.etPostalCode = etPostalCode;
    this.etState = etState;
    this.holderPostalCity = holderPostalCity;
    this.imgBack = imgBack;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.tvPostalCode = tvPostalCode;
    this.tvState = tvState;
    this.txtAddressLabel = txtAddressLabel;
    this.txtLabel = txtLabel;
    this.txtPay = txtPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is inflated detached and the caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout parameters for the top view, and any attaching is done by the addView call below, so
    // root stays the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // leaves the block with id still naming the missing view. The return inside the block runs
    // only if all nineteen lookups succeed.
    missingId: {
      id = R.id.addressHolder;
      // findViewById searches rootView and all of its descendants, so a view can sit anywhere
      // beneath the top view, not only as a direct child.
      CardView addressHolder = rootView.findViewById(id);
      if (addressHolder == null) {
        break missingId;
      }

      id = R.id.cbSave;
      CheckBox cbSave = rootView.findViewById(id);
      if (cbSave == null) {
        break missingId;
      }

      id = R.id.etAddress1;
      EditText etAddress1 = rootView.findViewById(id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      EditText etAddress2 = rootView.findViewById(id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPostalCode;
      EditText etPostalCode = rootView.findViewById(id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.etState;
      EditText etState = rootView.findViewById(id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.holderPostalCity;
      LinearLayout holderPostalCity = rootView.findViewById(id);
      if (holderPostalCity == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      TextView tvAddress1 = rootView.findViewById(id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      TextView tvAddress2 = rootView.findViewById(id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = rootView.findViewById(id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.txtAddressLabel;
      TextView txtAddressLabel = rootView.findViewById(id);
      if (txtAddressLabel == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtPay;
      TextView txtPay = rootView.findViewById(id);
      if (txtPay == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child has been found, so a missing ID is
      // reported before a wrong top-view type would surface.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, addressHolder, cbSave,
          etAddress1, etAddress2, etCity, etName, etPostalCode, etState, holderPostalCity, imgBack,
          tvAddress1, tvAddress2, tvCity, tvName, tvPostalCode, tvState, txtAddressLabel, txtLabel,
          txtPay);
    }
    // getResourceName turns the integer ID into its package:type/entry form; for example, a
    // missing etCity yields a name ending in id/etCity, which keeps the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, means callers never receive a binding with an
    // absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
