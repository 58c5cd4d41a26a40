/*
 * Binds the activity_order_summary layout, whose 21 views are a plain View, an ImageView, five
 * RelativeLayouts, a RecyclerView and thirteen TextViews under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and passes the root to bind. bind finds each view by id
 * in a fixed order and then calls the private constructor, which stores the views in final public
 * fields. A root missing any of the ids gives an exception instead of a partial binding, so every
 * field can be used without null checks.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityOrderSummaryBinding implements ViewBinding {
  /**
   * Held as the ConstraintLayout that bind cast it to; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under the div id satisfies bind.
   */
  @NonNull
  public final View div;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout layDiscount;

  @NonNull
  public final RelativeLayout layPromoCodeDiscount;

  @NonNull
  public final RelativeLayout layShippingCharge;

  @NonNull
  public final RelativeLayout laySubtotal;

  @NonNull
  public final RelativeLayout relaMain;

  /**
   * This is resolved like the other views; the binding only holds the reference and sets no
   * adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvSummaryList;

  @NonNull
  public final TextView txtCartItemName;

  @NonNull
  public final TextView txtCheckout;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtEditOrder;

  @NonNull
  public final TextView txtFreeShipping;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtPromoDiscount;

  @NonNull
  public final TextView txtShippingCharge;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtSubtotalPrice;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalAmt;

  @NonNull
  public final TextView txtTotalRedeemCoin;

  /**
   * Callers cannot construct a binding directly; bind is the only path, and it passes only views
   * it has found.
   */
  private ActivityOrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View div,
      @NonNull ImageView imgBack, @NonNull RelativeLayout layDiscount,
      @NonNull RelativeLayout layPromoCodeDiscount, @NonNull RelativeLayout layShippingCharge,
      @NonNull RelativeLayout laySubtotal, @NonNull RelativeLayout relaMain,
      @NonNull RecyclerView rvSummaryList, @NonNull TextView txtCartItemName,
      @NonNull TextView txtCheckout, @NonNull TextView txtDiscount, @NonNull TextView txtEditOrder,
      @NonNull TextView txtFreeShipping, @NonNull TextView txtLabel,
      @NonNull TextView txtPromoDiscount, @NonNull TextView txtShippingCharge,
      @NonNull TextView txtSubtotal, @NonNull TextView txtSubtotalPrice, @NonNull TextView txtTotal,
      @NonNull TextView txtTotalAmt, @NonNull TextView txtTotalRedeemCoin) {
    this.rootView = rootView;
    this.div = div;
    this.imgBack = imgBack;
    this.layDiscount = layDiscount;
    this.layPromoCodeDiscount = layPromoCodeDiscount;
    this.layShippingCharge = layShippingCharge;
    this.laySubtotal = laySubtotal;
    this.relaMain = relaMain;
    this.rvSummaryList = rvSummaryList;
    this.txtCartItemName = txtCartItemName;
    this.txtCheckout = txtCheckout;
    this.txtDiscount = txtDiscount;
    this.txtEditOrder = txtEditOrder;
    this.txtFreeShipping = txtFreeShipping;
    this.txtLabel = txtLabel;
    this.txtPromoDiscount = txtPromoDiscount;
    this.txtShippingCharge = txtShippingCharge;
    this.txtSubtotal = txtSubtotal;
    this.txtSubtotalPrice = txtSubtotalPrice;
    this.txtTotal = txtTotal;
    this.txtTotalAmt = txtTotalAmt;
    this.txtTotalRedeemCoin = txtTotalRedeemCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent can inform layout params
    // while the branch below does the attaching.
    View root = inflater.inflate(R.layout.activity_order_summary, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: with attachToParent true and parent null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, starting at div, and a null
      // result breaks out of the labelled block at once without checking later ids.
      id = R.id.div;
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.imgBack;
      // The assignment casts the found view, so a wrong widget type throws ClassCastException here
      // instead of being reported as missing.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The id is named lay_Discount with mixed case while the field is layDiscount, and the id
      // name is the one used in any error message.
      id = R.id.lay_Discount;
      RelativeLayout layDiscount = rootView.findViewById(id);
      if (layDiscount == null) {
        break missingId;
      }

      id = R.id.lay_promo_code_discount;
      RelativeLayout layPromoCodeDiscount = rootView.findViewById(id);
      if (layPromoCodeDiscount == null) {
        break missingId;
      }

      id = R.id.lay_shipping_charge;
      RelativeLayout layShippingCharge = rootView.findViewById(id);
      if (layShippingCharge == null) {
        break missingId;
      }

      id = R.id.lay_subtotal;
      RelativeLayout laySubtotal = rootView.findViewById(id);
      if (laySubtotal == null) {
        break missingId;
      }

      id = R.id.rela_main;
      RelativeLayout relaMain = rootView.findViewById(id);
      if (relaMain == null) {
        break missingId;
      }

      id = R.id.rvSummaryList;
      RecyclerView rvSummaryList = rootView.findViewById(id);
      if (rvSummaryList == null) {
        break missingId;
      }

      id = R.id.txtCartItemName;
      TextView txtCartItemName = rootView.findViewById(id);
      if (txtCartItemName == null) {
        break missingId;
      }

      id = R.id.txtCheckout;
      TextView txtCheckout = rootView.findViewById(id);
      if (txtCheckout == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = rootView.findViewById(id);
      if (txtDiscount == null) {
        break missingId;
      }

      id = R.id.txtEditOrder;
      TextView txtEditOrder = rootView.findViewById(id);
      if (txtEditOrder == null) {
        break missingId;
      }

      id = R.id.txtFreeShipping;
      TextView txtFreeShipping = rootView.findViewById(id);
      if (txtFreeShipping == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtPromoDiscount;
      TextView txtPromoDiscount = rootView.findViewById(id);
      if (txtPromoDiscount == null) {
        break missingId;
      }

      id = R.id.txtShippingCharge;
      TextView txtShippingCharge = rootView.findViewById(id);
      if (txtShippingCharge == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = rootView.findViewById(id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtSubtotalPrice;
      TextView txtSubtotalPrice = rootView.findViewById(id);
      if (txtSubtotalPrice == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalAmt;
      TextView txtTotalAmt = rootView.findViewById(id);
      if (txtTotalAmt == null) {
        break missingId;
      }

      id = R.id.txtTotalRedeemCoin;
      TextView txtTotalRedeemCoin = rootView.findViewById(id);
      if (txtTotalRedeemCoin == null) {
        break missingId;
      }

      // This is reached only when all 21 views were found; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityOrderSummaryBinding((ConstraintLayout) rootView, div, imgBack, layDiscount,
          layPromoCodeDiscount, layShippingCharge, laySubtotal, relaMain, rvSummaryList,
          txtCartItemName, txtCheckout, txtDiscount, txtEditOrder, txtFreeShipping, txtLabel,
          txtPromoDiscount, txtShippingCharge, txtSubtotal, txtSubtotalPrice, txtTotal, txtTotalAmt,
          txtTotalRedeemCoin);
    }
    // id keeps the value from the failed lookup; if txtCheckout and txtTotal are both absent,
    // txtCheckout is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on every field of a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
