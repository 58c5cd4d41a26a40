/*
 * Binds the views of the fragment_profile_three layout to typed fields: a RecyclerView, a
 * LinearLayout, an ImageView and four TextViews. inflate creates the layout and passes its root to
 * bind; bind can also be called directly on a root that is already inflated. bind checks the seven
 * ids in order and either returns a full instance or throws for the first id it cannot find. The
 * RecyclerView is only located here; no adapter or layout manager is set on it.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentProfileThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Kg;

  @NonNull
  public final ImageView imgBackThree;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final LinearLayout unitSpoke;

  /**
   * Only found by id; whoever uses the binding must give it an adapter and layout manager.
   */
  @NonNull
  public final RecyclerView weightRecyclerView;

  private FragmentProfileThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Kg,
      @NonNull ImageView imgBackThree, @NonNull TextView lblTitle, @NonNull TextView tvKg,
      @NonNull TextView txtConfirm, @NonNull LinearLayout unitSpoke,
      @NonNull RecyclerView weightRecyclerView) {
    this.rootView = rootView;
    this.Kg = Kg;
    this.imgBackThree = imgBackThree;
    this.lblTitle = lblTitle;
    this.tvKg = tvKg;
    this.txtConfirm = txtConfirm;
    this.unitSpoke = unitSpoke;
    this.weightRecyclerView = weightRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; the parent, when present,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_profile_three, parent, false);
    if (attachToParent) {
      // Attaching requires a parent: a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileThreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if unit_spoke is
    // absent, Kg, imgBackThree, lblTitle, tvKg and txtConfirm are found, id stays at
    // R.id.unit_spoke, and weight_recyclerView is never searched for.
    missingId: {
      id = R.id.Kg;
      TextView Kg = rootView.findViewById(id);
      if (Kg == null) {
        break missingId;
      }

      id = R.id.imgBackThree;
      ImageView imgBackThree = rootView.findViewById(id);
      if (imgBackThree == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvKg;
      TextView tvKg = rootView.findViewById(id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = rootView.findViewById(id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.unit_spoke;
      LinearLayout unitSpoke = rootView.findViewById(id);
      if (unitSpoke == null) {
        break missingId;
      }

      id = R.id.weight_recyclerView;
      // findViewById is generic, so a view with this id that is not a RecyclerView throws
      // ClassCastException on assignment rather than being reported as missing.
      RecyclerView weightRecyclerView = rootView.findViewById(id);
      if (weightRecyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root must also be a ConstraintLayout,
      // or the cast throws.
      return new FragmentProfileThreeBinding((ConstraintLayout) rootView, Kg, imgBackThree,
          lblTitle, tvKg, txtConfirm, unitSpoke, weightRecyclerView);
    }
    // Resolves the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
