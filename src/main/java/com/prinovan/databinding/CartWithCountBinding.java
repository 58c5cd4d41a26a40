/*
 * Binds the cart_with_count layout, a FrameLayout root holding an AppCompatImageView and a
 * TextView found by id, to typed fields. inflate hands the new tree to bind, which looks up both
 * views once. bind throws a NullPointerException naming the first id it cannot find.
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

public final class CartWithCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView badgeIconButton;

  @NonNull
  public final TextView badgeTextView;

  private CartWithCountBinding(@NonNull FrameLayout rootView,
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
  public static CartWithCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_with_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartWithCountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // badge_icon_button is checked first, so if both ids are absent the message names only it. A
      // view with this id that is not an AppCompatImageView throws ClassCastException on
      // assignment.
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

      // The root cast runs after both lookups; a root that is not a FrameLayout throws
      // ClassCastException.
      return new CartWithCountBinding((FrameLayout) rootView, badgeIconButton, badgeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
