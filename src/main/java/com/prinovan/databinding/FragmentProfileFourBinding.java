/*
 * Binds nine views of the fragment_profile_four layout that have ids here (a RecyclerView, a back
 * image, a LinearLayout and six text views) to final fields under a ConstraintLayout root. inflate
 * builds the tree from R.layout.fragment_profile_four and passes its root to bind. bind returns a
 * binding with every field filled, or throws a NullPointerException naming the first absent id.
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

public final class FragmentProfileFourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Ft;

  @NonNull
  public final TextView In;

  /**
   * Only the view reference is held. No adapter or layout manager is set in this class, so the
   * caller must attach both before the list shows any items.
   */
  @NonNull
  public final RecyclerView heightRecyclerView;

  @NonNull
  public final ImageView imgBackFour;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvFt;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final LinearLayout unitSpoke;

  private FragmentProfileFourBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Ft,
      @NonNull TextView In, @NonNull RecyclerView heightRecyclerView,
      @NonNull ImageView imgBackFour, @NonNull TextView lblTitle, @NonNull TextView tvFt,
      @NonNull TextView tvIn, @NonNull TextView txtConfirm, @NonNull LinearLayout unitSpoke) {
    this.rootView = rootView;
    this.Ft = Ft;
    this.In = In;
    this.heightRecyclerView = heightRecyclerView;
    this.imgBackFour = imgBackFour;
    this.lblTitle = lblTitle;
    this.tvFt = tvFt;
    this.tvIn = tvIn;
    this.txtConfirm = txtConfirm;
    this.unitSpoke = unitSpoke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says, so the returned view is always the
    // layout root that bind expects, and any attaching goes through addView.
    View root = inflater.inflate(R.layout.fragment_profile_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFourBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run in field order, and any null jumps past the return below. For example, if
    // tvFt is absent, id is R.id.tvFt when the block exits, and the five views found before it are
    // discarded.
    missingId: {
      id = R.id.Ft;
      TextView Ft = rootView.findViewById(id);
      if (Ft == null) {
        break missingId;
      }

      id = R.id.In;
      TextView In = rootView.findViewById(id);
      if (In == null) {
        break missingId;
      }

      id = R.id.heightRecyclerView;
      RecyclerView heightRecyclerView = rootView.findViewById(id);
      if (heightRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgBackFour;
      ImageView imgBackFour = rootView.findViewById(id);
      if (imgBackFour == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvFt;
      TextView tvFt = rootView.findViewById(id);
      if (tvFt == null) {
        break missingId;
      }

      id = R.id.tvIn;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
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

      // Reached only with all nine views non-null. The root is cast to ConstraintLayout here, so a
      // root of another class fails with ClassCastException after every lookup has passed.
      return new FragmentProfileFourBinding((ConstraintLayout) rootView, Ft, In, heightRecyclerView,
          imgBackFour, lblTitle, tvFt, tvIn, txtConfirm, unitSpoke);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
