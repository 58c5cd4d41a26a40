/*
 * Binds the activity_before_we_start layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up nine child views by ID and stores them,
 * with the root, in final fields. Lookups run in a fixed order, and the first one that returns
 * null stops binding with a NullPointerException naming that ID's resource, so a caller gets
 * either a binding whose fields are all set or no binding at all. getRoot returns the root that
 * bind cast to ConstraintLayout.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityBeforeWeStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lblInterested;

  @NonNull
  public final LinearLayout llInterested;

  @NonNull
  public final TextView txtEndometriosis;

  @NonNull
  public final TextView txtPCOS;

  @NonNull
  public final TextView txtPregnancy;

  @NonNull
  public final TextView txtSexualWellness;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityBeforeWeStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView lbl1, @NonNull TextView lblInterested,
      @NonNull LinearLayout llInterested, @NonNull TextView txtEndometriosis,
      @NonNull TextView txtPCOS, @NonNull TextView txtPregnancy, @NonNull TextView txtSexualWellness,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.lbl1 = lbl1;
    this.lblInterested = lblInterested;
    this.llInterested = llInterested;
    this.txtEndometriosis = txtEndometriosis;
    this.txtPCOS = txtPCOS;
    this.txtPregnancy = txtPregnancy;
    this.txtSexualWellness = txtSexualWellness;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeforeWeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeforeWeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent, when given, only supplies layout params for the
    // root. The addView below does the attaching, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_before_we_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeforeWeStartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first missing one
      // in this order is reported.
      id = R.id.clMain;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.lbl1;
      TextView lbl1 = rootView.findViewById(id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lblInterested;
      TextView lblInterested = rootView.findViewById(id);
      if (lblInterested == null) {
        break missingId;
      }

      id = R.id.llInterested;
      LinearLayout llInterested = rootView.findViewById(id);
      if (llInterested == null) {
        break missingId;
      }

      id = R.id.txtEndometriosis;
      TextView txtEndometriosis = rootView.findViewById(id);
      if (txtEndometriosis == null) {
        break missingId;
      }

      id = R.id.txtPCOS;
      TextView txtPCOS = rootView.findViewById(id);
      if (txtPCOS == null) {
        break missingId;
      }

      id = R.id.txtPregnancy;
      TextView txtPregnancy = rootView.findViewById(id);
      if (txtPregnancy == null) {
        break missingId;
      }

      id = R.id.txtSexualWellness;
      TextView txtSexualWellness = rootView.findViewById(id);
      if (txtSexualWellness == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityBeforeWeStartBinding((ConstraintLayout) rootView, clMain, lbl1,
          lblInterested, llInterested, txtEndometriosis, txtPCOS, txtPregnancy, txtSexualWellness,
          txtSubmit);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into the package:type/entry
    // form, e.g. com.prinovan:id/txtPCOS if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
