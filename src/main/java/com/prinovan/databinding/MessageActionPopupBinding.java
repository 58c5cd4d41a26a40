/*
 * Binds message_action_popup, a RelativeLayout with two image views for the dislike and like
 * actions. Both inflate overloads pass the tree to bind, which looks up actionDislike and then
 * actionLike. The binding is built only when both views exist.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class MessageActionPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionDislike;

  @NonNull
  public final ImageView actionLike;

  private MessageActionPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionDislike, @NonNull ImageView actionLike) {
    this.rootView = rootView;
    this.actionDislike = actionDislike;
    this.actionLike = actionLike;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageActionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageActionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the inflater uses parent only to build
    // LayoutParams. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.message_action_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageActionPopupBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by its ID.
    int id;
    // The lookup order decides what is reported. When both IDs are absent, only actionDislike
    // appears in the message, because the break happens at the first check.
    missingId: {
      id = R.id.actionDislike;
      ImageView actionDislike = rootView.findViewById(id);
      if (actionDislike == null) {
        break missingId;
      }

      id = R.id.actionLike;
      ImageView actionLike = rootView.findViewById(id);
      if (actionLike == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout comes last, so a wrong root type throws
      // ClassCastException only after both children are found.
      return new MessageActionPopupBinding((RelativeLayout) rootView, actionDislike, actionLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
