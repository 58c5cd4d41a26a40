/*
 * Binds the activity_orders layout: an ImageView, a ProgressBar, a RecyclerView and two TextViews
 * under a ConstraintLayout root. Either inflate overload builds the view tree and passes its root
 * to bind, which finds all five ids before it constructs the binding.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityOrdersBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout root from bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtNoOrdersPlaceholder;

  private ActivityOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerOrders,
      @NonNull TextView txtLabel, @NonNull TextView txtNoOrdersPlaceholder) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.loadingBar = loadingBar;
    this.recyclerOrders = recyclerOrders;
    this.txtLabel = txtLabel;
    this.txtNoOrdersPlaceholder = txtNoOrdersPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, and the next branch does any attaching.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is imgBack, loadingBar, recyclerOrders, txtLabel, txtNoOrdersPlaceholder, and
      // the first absent id stops the lookups and is the one reported.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recyclerOrders;
      RecyclerView recyclerOrders = rootView.findViewById(id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtNoOrdersPlaceholder;
      TextView txtNoOrdersPlaceholder = rootView.findViewById(id);
      if (txtNoOrdersPlaceholder == null) {
        break missingId;
      }

      // This is reached only once all five views are non-null; the cast to ConstraintLayout throws
      // ClassCastException for a root of another type.
      return new ActivityOrdersBinding((ConstraintLayout) rootView, imgBack, loadingBar,
          recyclerOrders, txtLabel, txtNoOrdersPlaceholder);
    }
    // For example, a layout without loadingBar breaks out at the second lookup, so id names
    // loadingBar even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
