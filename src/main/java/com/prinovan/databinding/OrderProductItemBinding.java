/*
 * Turns the order_product_item layout into an object whose public final fields point at its image
 * card, image, details layout and three TextViews, each found once by ID. inflate creates the tree
 * from the layout resource, optionally adds it to a parent, then delegates to bind, which may also
 * be given a view inflated elsewhere. Lookups run in a fixed order, and the first miss aborts with
 * a NullPointerException naming that ID, so a partly filled binding is never built.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class OrderProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView imgHolder;

  @NonNull
  public final ImageView imgOrderProduct;

  @NonNull
  public final LinearLayout llOrderProductDetails;

  @NonNull
  public final TextView txtOrderProductName;

  @NonNull
  public final TextView txtOrderProductPrice;

  @NonNull
  public final TextView txtOrderProductQty;

  private OrderProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imgHolder,
      @NonNull ImageView imgOrderProduct, @NonNull LinearLayout llOrderProductDetails,
      @NonNull TextView txtOrderProductName, @NonNull TextView txtOrderProductPrice,
      @NonNull TextView txtOrderProductQty) {
    this.rootView = rootView;
    this.imgHolder = imgHolder;
    this.imgOrderProduct = imgOrderProduct;
    this.llOrderProductDetails = llOrderProductDetails;
    this.txtOrderProductName = txtOrderProductName;
    this.txtOrderProductPrice = txtOrderProductPrice;
    this.txtOrderProductQty = txtOrderProductQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.order_product_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced without a check, so callers passing true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgHolder;
      // findViewById searches rootView and all of its descendants; if a view with this ID exists
      // but is not a CardView, the cast throws ClassCastException instead of reaching the null
      // check.
      CardView imgHolder = (CardView) rootView.findViewById(id);
      if (imgHolder == null) {
        break missingId;
      }

      id = R.id.imgOrderProduct;
      ImageView imgOrderProduct = (ImageView) rootView.findViewById(id);
      if (imgOrderProduct == null) {
        break missingId;
      }

      id = R.id.llOrderProductDetails;
      LinearLayout llOrderProductDetails = (LinearLayout) rootView.findViewById(id);
      if (llOrderProductDetails == null) {
        break missingId;
      }

      id = R.id.txtOrderProductName;
      TextView txtOrderProductName = (TextView) rootView.findViewById(id);
      if (txtOrderProductName == null) {
        break missingId;
      }

      id = R.id.txtOrderProductPrice;
      TextView txtOrderProductPrice = (TextView) rootView.findViewById(id);
      if (txtOrderProductPrice == null) {
        break missingId;
      }

      id = R.id.txtOrderProductQty;
      TextView txtOrderProductQty = (TextView) rootView.findViewById(id);
      if (txtOrderProductQty == null) {
        break missingId;
      }

      return new OrderProductItemBinding((ConstraintLayout) rootView, imgHolder, imgOrderProduct,
          llOrderProductDetails, txtOrderProductName, txtOrderProductPrice, txtOrderProductQty);
    }
    // Only reached by a break, so id is the ID of the first lookup that returned null; for
    // example, if the name and price views are both missing, the message names only
    // txtOrderProductName, since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
