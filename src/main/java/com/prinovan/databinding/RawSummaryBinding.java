/*
 * Holds the root and five child views of the raw_summary layout. The inflate overloads inflate the
 * layout and delegate to bind, which resolves each child by id and fails with a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout layProductList;

  @NonNull
  public final TextView txtProItemPrice;

  @NonNull
  public final TextView txtProName;

  @NonNull
  public final TextView txtProQty;

  private RawSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProduct,
      @NonNull LinearLayout layProductList, @NonNull TextView txtProItemPrice,
      @NonNull TextView txtProName, @NonNull TextView txtProQty) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.layProductList = layProductList;
    this.txtProItemPrice = txtProItemPrice;
    this.txtProName = txtProName;
    this.txtProQty = txtProQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which is what bind
    // expects. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.raw_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any single failed lookup jump straight to the exception at the end,
    // with id still naming the view that failed.
    missingId: {
      // Field names differ from some ids: imgProduct is found by img_product and layProductList by
      // lay_product_list, so renaming an id in the layout means changing the lookup here.
      id = R.id.img_product;
      ImageView imgProduct = rootView.findViewById(id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.lay_product_list;
      LinearLayout layProductList = rootView.findViewById(id);
      if (layProductList == null) {
        break missingId;
      }

      id = R.id.txtProItemPrice;
      TextView txtProItemPrice = rootView.findViewById(id);
      if (txtProItemPrice == null) {
        break missingId;
      }

      id = R.id.txtProName;
      TextView txtProName = rootView.findViewById(id);
      if (txtProName == null) {
        break missingId;
      }

      id = R.id.txtProQty;
      TextView txtProQty = rootView.findViewById(id);
      if (txtProQty == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A non-ConstraintLayout root
      // therefore fails with ClassCastException only when the children are present.
      return new RawSummaryBinding((ConstraintLayout) rootView, imgProduct, layProductList,
          txtProItemPrice, txtProName, txtProQty);
    }
    // Only the first missing id in lookup order is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
