/*
 * Binds the raw_tab_indi_pro layout, a RelativeLayout root holding a CardView and an ImageView.
 * inflate creates the tree and delegates to bind, which resolves both children by id before
 * building the holder.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawTabIndiProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CardView, so the view with this id must be a CardView or the lookup's assignment
   * throws ClassCastException.
   */
  @NonNull
  public final CardView imgHolder;

  @NonNull
  public final ImageView imgOrderProduct;

  private RawTabIndiProBinding(@NonNull RelativeLayout rootView, @NonNull CardView imgHolder,
      @NonNull ImageView imgOrderProduct) {
    this.rootView = rootView;
    this.imgHolder = imgHolder;
    this.imgOrderProduct = imgOrderProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawTabIndiProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawTabIndiProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. This keeps the returned view the layout root
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.raw_tab_indi_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawTabIndiProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing, the error names imgHolder.
      id = R.id.imgHolder;
      CardView imgHolder = rootView.findViewById(id);
      if (imgHolder == null) {
        break missingId;
      }

      id = R.id.imgOrderProduct;
      ImageView imgOrderProduct = rootView.findViewById(id);
      if (imgOrderProduct == null) {
        break missingId;
      }

      // Both children have been found at this point; only the root cast can still fail, with
      // ClassCastException if the root is not a RelativeLayout.
      return new RawTabIndiProBinding((RelativeLayout) rootView, imgHolder, imgOrderProduct);
    }
    // Builds the message from the id that failed, then throws a NullPointerException rather than
    // returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
