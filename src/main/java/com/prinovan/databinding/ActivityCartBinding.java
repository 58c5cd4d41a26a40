/*
 * Binds the activity_cart layout to typed fields. inflate builds the view tree and passes its root
 * to bind, which looks up twelve child views by ID (an EditText, a RecyclerView, two ImageViews,
 * two LinearLayouts and six TextViews) and keeps them with the root in final fields. Lookups run
 * in a fixed order and stop at the first null, throwing a NullPointerException that names the
 * resource, so any binding returned has all fields set. getRoot returns the root, which bind casts
 * to ConstraintLayout.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etApplyCode;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSlider2;

  @NonNull
  public final LinearLayout layPromoCode;

  @NonNull
  public final LinearLayout layTotalCoin;

  @NonNull
  public final RecyclerView recyclerCart;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCouponMsg;

  @NonNull
  public final TextView txtCartEmptyPlaceholder;

  @NonNull
  public final TextView txtLabel;

  @NonNull
  public final TextView txtProceedOrderSummary;

  @NonNull
  public final TextView txtTotalCoin;

  /**
   * Private: instances exist only through bind, which passes each view only after checking it is
   * non-null.
   */
  private ActivityCartBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etApplyCode,
      @NonNull ImageView imgBack, @NonNull ImageView imgSlider2,
      @NonNull LinearLayout layPromoCode, @NonNull LinearLayout layTotalCoin,
      @NonNull RecyclerView recyclerCart, @NonNull TextView tvApply, @NonNull TextView tvCouponMsg,
      @NonNull TextView txtCartEmptyPlaceholder, @NonNull TextView txtLabel,
      @NonNull TextView txtProceedOrderSummary, @NonNull TextView txtTotalCoin) {
    this.rootView = rootView;
    this.etApplyCode = etApplyCode;
    this.imgBack = imgBack;
    this.imgSlider2 = imgSlider2;
    this.layPromoCode = layPromoCode;
    this.layTotalCoin = layTotalCoin;
    this.recyclerCart = recyclerCart;
    this.tvApply = tvApply;
    this.tvCouponMsg = tvCouponMsg;
    this.txtCartEmptyPlaceholder = txtCartEmptyPlaceholder;
    this.txtLabel = txtLabel;
    this.txtProceedOrderSummary = txtProceedOrderSummary;
    this.txtTotalCoin = txtTotalCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always sees the layout's own root rather
    // than the parent; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // IDs in the layout mix snake_case and camelCase, while every field is camelCase. A missing
      // view is reported by its layout ID, e.g. et_apply_code, not by the field name etApplyCode.
      id = R.id.et_apply_code;
      EditText etApplyCode = rootView.findViewById(id);
      if (etApplyCode == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSlider2;
      ImageView imgSlider2 = rootView.findViewById(id);
      if (imgSlider2 == null) {
        break missingId;
      }

      id = R.id.lay_promo_code;
      LinearLayout layPromoCode = rootView.findViewById(id);
      if (layPromoCode == null) {
        break missingId;
      }

      id = R.id.lay_total_coin;
      LinearLayout layTotalCoin = rootView.findViewById(id);
      if (layTotalCoin == null) {
        break missingId;
      }

      id = R.id.recyclerCart;
      RecyclerView recyclerCart = rootView.findViewById(id);
      if (recyclerCart == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_coupon_msg;
      TextView tvCouponMsg = rootView.findViewById(id);
      if (tvCouponMsg == null) {
        break missingId;
      }

      id = R.id.txtCartEmptyPlaceholder;
      TextView txtCartEmptyPlaceholder = rootView.findViewById(id);
      if (txtCartEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = rootView.findViewById(id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtProceedOrderSummary;
      TextView txtProceedOrderSummary = rootView.findViewById(id);
      if (txtProceedOrderSummary == null) {
        break missingId;
      }

      id = R.id.txtTotalCoin;
      TextView txtTotalCoin = rootView.findViewById(id);
      if (txtTotalCoin == null) {
        break missingId;
      }

      // Every one of the twelve views was found; rootView must itself be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new ActivityCartBinding((ConstraintLayout) rootView, etApplyCode, imgBack, imgSlider2,
          layPromoCode, layTotalCoin, recyclerCart, tvApply, tvCouponMsg, txtCartEmptyPlaceholder,
          txtLabel, txtProceedOrderSummary, txtTotalCoin);
    }
    // Runs only after a break: id is the ID of the first lookup that returned null, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
