/*
 * Wraps an inflated raw_redeem_productlist layout whose root is a CardView, exposing a text, an
 * image, a RelativeLayout and a description text as final fields. Both inflate overloads inflate
 * the layout and pass the root to bind. bind finds the four children by id in order, building the
 * holder if all exist and throwing with the first missing id otherwise. Unlike the other bindings
 * here, the root type is CardView, and getRoot returns that type.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Only bind creates instances, after confirming all four child views exist.
 */
public final class RawRedeemProductlistBinding implements ViewBinding {
  /**
   * Declared as CardView, so the layout's root element must be a CardView for bind to succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addCart;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final RelativeLayout relaReddemNow;

  @NonNull
  public final TextView shortDescProduct;

  private RawRedeemProductlistBinding(@NonNull CardView rootView, @NonNull TextView addCart,
      @NonNull ImageView imageProduct, @NonNull RelativeLayout relaReddemNow,
      @NonNull TextView shortDescProduct) {
    this.rootView = rootView;
    this.addCart = addCart;
    this.imageProduct = imageProduct;
    this.relaReddemNow = relaReddemNow;
    this.shortDescProduct = shortDescProduct;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawRedeemProductlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without a container's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawRedeemProductlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps the inflater build layout params but is not attached to here; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.raw_redeem_productlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawRedeemProductlistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      id = R.id.add_cart;
      TextView addCart = rootView.findViewById(id);
      if (addCart == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      ImageView imageProduct = rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.rela_reddem_now;
      RelativeLayout relaReddemNow = rootView.findViewById(id);
      if (relaReddemNow == null) {
        break missingId;
      }

      id = R.id.shortDescProduct;
      TextView shortDescProduct = rootView.findViewById(id);
      if (shortDescProduct == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all lookups have
      // passed.
      return new RawRedeemProductlistBinding((CardView) rootView, addCart, imageProduct,
          relaReddemNow, shortDescProduct);
    }
    // Example: if add_cart is present but imageProduct is not, id is R.id.imageProduct, and
    // rela_reddem_now and shortDescProduct are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
