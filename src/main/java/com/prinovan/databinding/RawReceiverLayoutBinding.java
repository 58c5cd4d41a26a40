/*
 * Exposes the views of an inflated raw_receiver_layout, whose root is a ConstraintLayout, through
 * final fields: the root itself, an avatar image and text, like and dislike icons with their
 * texts, and message and time texts. The inflate overloads inflate the layout and delegate to
 * bind. bind takes the root as bg without any lookup, then finds eight children by id in order,
 * throwing for the first that is absent.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Built only by bind; rootView and bg refer to the same object.
 */
public final class RawReceiverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so bg and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView imgAvatarBg;

  @NonNull
  public final ImageView imgDislike;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final TextView txtAvatar;

  @NonNull
  public final TextView txtDislike;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTime;

  /**
   * Receives views bind has already null-checked; the first two arguments are the same view.
   */
  private RawReceiverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView imgAvatarBg, @NonNull ImageView imgDislike,
      @NonNull ImageView imgLike, @NonNull TextView txtAvatar, @NonNull TextView txtDislike,
      @NonNull TextView txtLike, @NonNull TextView txtMessage, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgAvatarBg = imgAvatarBg;
    this.imgDislike = imgDislike;
    this.imgLike = imgLike;
    this.txtAvatar = txtAvatar;
    this.txtDislike = txtDislike;
    this.txtLike = txtLike;
    this.txtMessage = txtMessage;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout params come from no container; callers that need them
   * should use the three-argument form.
   */
  @NonNull
  public static RawReceiverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawReceiverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true it must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.raw_receiver_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawReceiverLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.imgAvatarBg;
      ImageView imgAvatarBg = rootView.findViewById(id);
      if (imgAvatarBg == null) {
        break missingId;
      }

      id = R.id.imgDislike;
      ImageView imgDislike = rootView.findViewById(id);
      if (imgDislike == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      TextView txtAvatar = rootView.findViewById(id);
      if (txtAvatar == null) {
        break missingId;
      }

      id = R.id.txtDislike;
      TextView txtDislike = rootView.findViewById(id);
      if (txtDislike == null) {
        break missingId;
      }

      id = R.id.txtLike;
      TextView txtLike = rootView.findViewById(id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as bg.
      return new RawReceiverLayoutBinding((ConstraintLayout) rootView, bg, imgAvatarBg, imgDislike,
          imgLike, txtAvatar, txtDislike, txtLike, txtMessage, txtTime);
    }
    // id holds the last id assigned; if imgLike is missing, the message names imgLike and the five
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
