/*
 * Binds the cart_item layout, a RelativeLayout root, to nineteen typed child fields: two
 * CardViews, four layout containers, an ImageView, a plain View and eleven TextViews. inflate
 * builds the tree and passes it to bind, which looks up each child by id once. If any id is
 * absent, bind throws a NullPointerException that names the first absent id, so every field is
 * non-null once an instance exists. After that the object only hands out these fixed references.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class CartItemBinding implements ViewBinding {
  /**
   * The root of the tree, held apart from the nineteen children and never looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCoinQty;

  @NonNull
  public final CardView cardQty;

  @NonNull
  public final View div;

  @NonNull
  public final ImageView imgCartItem;

  @NonNull
  public final LinearLayout layCoinQty;

  @NonNull
  public final RelativeLayout layProductDetail;

  @NonNull
  public final RelativeLayout layProductQty;

  @NonNull
  public final LinearLayout layQty;

  @NonNull
  public final TextView txtCartItemMinus;

  @NonNull
  public final TextView txtCartItemName;

  @NonNull
  public final TextView txtCartItemPlus;

  @NonNull
  public final TextView txtCartItemPrice;

  @NonNull
  public final TextView txtCartItemQty;

  @NonNull
  public final TextView txtCartItemShortDesc;

  @NonNull
  public final TextView txtCoinMinus;

  @NonNull
  public final TextView txtCoinPlus;

  @NonNull
  public final TextView txtCoinQty;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtRedeemCoin;

  private CartItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardCoinQty,
      @NonNull CardView cardQty, @NonNull View div, @NonNull ImageView imgCartItem,
      @NonNull LinearLayout layCoinQty, @NonNull RelativeLayout layProductDetail,
      @NonNull RelativeLayout layProductQty, @NonNull LinearLayout layQty,
      @NonNull TextView txtCartItemMinus, @NonNull TextView txtCartItemName,
      @NonNull TextView txtCartItemPlus, @NonNull TextView txtCartItemPrice,
      @NonNull TextView txtCartItemQty, @NonNull TextView txtCartItemShortDesc,
      @NonNull TextView txtCoinMinus, @NonNull TextView txtCoinPlus, @NonNull TextView txtCoinQty,
      @NonNull TextView txtDesc, @NonNull TextView txtRedeemCoin) {
    this.rootView = rootView;
    this.cardCoinQty = cardCoinQty;
    this.cardQty = cardQty;
    this.div = div;
    this.imgCartItem = imgCartItem;
    this.layCoinQty = layCoinQty;
    this.layProductDetail = layProductDetail;
    this.layProductQty = layProductQty;
    this.layQty = layQty;
    this.txtCartItemMinus = txtCartItemMinus;
    this.txtCartItemName = txtCartItemName;
    this.txtCartItemPlus = txtCartItemPlus;
    this.txtCartItemPrice = txtCartItemPrice;
    this.txtCartItemQty = txtCartItemQty;
    this.txtCartItemShortDesc = txtCartItemShortDesc;
    this.txtCoinMinus = txtCoinMinus;
    this.txtCoinPlus = txtCoinPlus;
    this.txtCoinQty = txtCoinQty;
    this.txtDesc = txtDesc;
    this.txtRedeemCoin = txtRedeemCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attachToRoot is false,
    // so the returned view is the cart_item root itself.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. addView runs before bind, so if bind then
      // throws, the view is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, and only the first absent id is reported: with card_qty
      // and txt_desc both missing, the block breaks at card_qty and the message names only it.
      id = R.id.card_coin_qty;
      // findViewById is generic, so the result is cast to CardView on assignment; a view with this
      // id but another type throws ClassCastException instead of the missing-view error.
      CardView cardCoinQty = rootView.findViewById(id);
      if (cardCoinQty == null) {
        break missingId;
      }

      id = R.id.card_qty;
      CardView cardQty = rootView.findViewById(id);
      if (cardQty == null) {
        break missingId;
      }

      id = R.id.div;
      // Typed as plain View, so a view of any type with this id is accepted.
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.imgCartItem;
      ImageView imgCartItem = rootView.findViewById(id);
      if (imgCartItem == null) {
        break missingId;
      }

      id = R.id.lay_coin_qty;
      LinearLayout layCoinQty = rootView.findViewById(id);
      if (layCoinQty == null) {
        break missingId;
      }

      id = R.id.lay_product_detail;
      RelativeLayout layProductDetail = rootView.findViewById(id);
      if (layProductDetail == null) {
        break missingId;
      }

      id = R.id.lay_product_qty;
      RelativeLayout layProductQty = rootView.findViewById(id);
      if (layProductQty == null) {
        break missingId;
      }

      id = R.id.lay_qty;
      LinearLayout layQty = rootView.findViewById(id);
      if (layQty == null) {
        break missingId;
      }

      id = R.id.txtCartItemMinus;
      TextView txtCartItemMinus = rootView.findViewById(id);
      if (txtCartItemMinus == null) {
        break missingId;
      }

      id = R.id.txtCartItemName;
      TextView txtCartItemName = rootView.findViewById(id);
      if (txtCartItemName == null) {
        break missingId;
      }

      id = R.id.txtCartItemPlus;
      TextView txtCartItemPlus = rootView.findViewById(id);
      if (txtCartItemPlus == null) {
        break missingId;
      }

      id = R.id.txtCartItemPrice;
      TextView txtCartItemPrice = rootView.findViewById(id);
      if (txtCartItemPrice == null) {
        break missingId;
      }

      id = R.id.txtCartItemQty;
      TextView txtCartItemQty = rootView.findViewById(id);
      if (txtCartItemQty == null) {
        break missingId;
      }

      id = R.id.txtCartItemShortDesc;
      TextView txtCartItemShortDesc = rootView.findViewById(id);
      if (txtCartItemShortDesc == null) {
        break missingId;
      }

      id = R.id.txtCoinMinus;
      TextView txtCoinMinus = rootView.findViewById(id);
      if (txtCoinMinus == null) {
        break missingId;
      }

      id = R.id.txtCoinPlus;
      TextView txtCoinPlus = rootView.findViewById(id);
      if (txtCoinPlus == null) {
        break missingId;
      }

      id = R.id.txtCoinQty;
      TextView txtCoinQty = rootView.findViewById(id);
      if (txtCoinQty == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtRedeemCoin;
      TextView txtRedeemCoin = rootView.findViewById(id);
      if (txtRedeemCoin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nineteen lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new CartItemBinding((RelativeLayout) rootView, cardCoinQty, cardQty, div, imgCartItem,
          layCoinQty, layProductDetail, layProductQty, layQty, txtCartItemMinus, txtCartItemName,
          txtCartItemPlus, txtCartItemPrice, txtCartItemQty, txtCartItemShortDesc, txtCoinMinus,
          txtCoinPlus, txtCoinQty, txtDesc, txtRedeemCoin);
    }
    // id still holds the value set just before the failed lookup; the error is raised as a
    // NullPointerException carrying that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
