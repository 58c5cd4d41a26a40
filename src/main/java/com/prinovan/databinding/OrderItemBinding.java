/*
 * Holds direct references to the six child views of the order_item layout and to its
 * ConstraintLayout root, so callers look each one up only once. Both inflate overloads build the
 * view tree and pass its root to bind, and callers that already hold an inflated view may call
 * bind directly. bind checks each child in turn and throws at the first one that is absent;
 * otherwise it hands every reference to the private constructor. Every field is final, so an
 * instance never changes after bind returns.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class OrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final LinearLayout llOrderActions;

  @NonNull
  public final RecyclerView recylerOrderProducts;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderStatus;

  private OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnPayment, @NonNull LinearLayout llOrderActions,
      @NonNull RecyclerView recylerOrderProducts, @NonNull TextView txtOrderId,
      @NonNull TextView txtOrderStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPayment = btnPayment;
    this.llOrderActions = llOrderActions;
    this.recylerOrderProducts = recylerOrderProducts;
    this.txtOrderId = txtOrderId;
    this.txtOrderStatus = txtOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // false keeps addView from ever being reached with that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters here and
    // attachment happens in the next step; a null parent with attachToParent true ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the view
    // that was not found, which the message then names.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      Button btnPayment = (Button) rootView.findViewById(id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.llOrderActions;
      LinearLayout llOrderActions = (LinearLayout) rootView.findViewById(id);
      if (llOrderActions == null) {
        break missingId;
      }

      id = R.id.recylerOrderProducts;
      RecyclerView recylerOrderProducts = (RecyclerView) rootView.findViewById(id);
      if (recylerOrderProducts == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = (TextView) rootView.findViewById(id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtOrderStatus;
      TextView txtOrderStatus = (TextView) rootView.findViewById(id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, and it throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new OrderItemBinding((ConstraintLayout) rootView, btnCancel, btnPayment,
          llOrderActions, recylerOrderProducts, txtOrderId, txtOrderStatus);
    }
    // The message uses the package:type/entry form, e.g. "com.prinovan:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
