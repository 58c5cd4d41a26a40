/*
 * Binds the cart_with_count_product_detail layout to the same shape of fields as
 * CartWithCountBinding: a FrameLayout root, an AppCompatImageView and a TextView. The children are
 * found under the same badge_icon_button and badge_textView ids. The two classes are distinct
 * types, so one cannot stand in for the other even though bind runs the same steps.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class CartWithCountProductDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIconButton;

  @NonNull
  public final TextView badgeTextView;

  private CartWithCountProductDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView badgeIconButton, @NonNull TextView badgeTextView) {
    this.rootView = rootView;
    this.badgeIconButton = badgeIconButton;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartWithCountProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartWithCountProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates cart_with_count_product_detail, not cart_with_count. The parent only informs layout
    // params, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.cart_with_count_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartWithCountProductDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge_icon_button;
      AppCompatImageView badgeIconButton = rootView.findViewById(id);
      if (badgeIconButton == null) {
        break missingId;
      }

      id = R.id.badge_textView;
      TextView badgeTextView = rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      return new CartWithCountProductDetailBinding((FrameLayout) rootView, badgeIconButton,
          badgeTextView);
    }
    // Reached only through break; id names whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
