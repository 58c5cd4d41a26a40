/*
 * Holds the views of an inflated raw_receiver_layout_reply: the ConstraintLayout root, a nested
 * ConstraintLayout message area, avatar, like and dislike views, and message, reply and time
 * texts. The inflate overloads create the tree, attach it only on request, then call bind. bind
 * uses the root itself as bg, finds ten children by id in a fixed order, and throws for the first
 * that is missing. The fields match RawReceiverLayoutBinding plus layoutMsg and txtReply.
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
 * Instances are built only by bind after every lookup has returned non-null.
 */
public final class RawReceiverLayoutReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself rather than to a child found by id, so it matches getRoot.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView imgAvatarBg;

  @NonNull
  public final ImageView imgDislike;

  @NonNull
  public final ImageView imgLike;

  /**
   * A ConstraintLayout child found by id, distinct from both the root and bg.
   */
  @NonNull
  public final ConstraintLayout layoutMsg;

  @NonNull
  public final TextView txtAvatar;

  @NonNull
  public final TextView txtDislike;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtReply;

  @NonNull
  public final TextView txtTime;

  /**
   * Each argument has already been checked by bind; rootView and bg arrive as the same object.
   */
  private RawReceiverLayoutReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView imgAvatarBg, @NonNull ImageView imgDislike,
      @NonNull ImageView imgLike, @NonNull ConstraintLayout layoutMsg, @NonNull TextView txtAvatar,
      @NonNull TextView txtDislike, @NonNull TextView txtLike, @NonNull TextView txtMessage,
      @NonNull TextView txtReply, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgAvatarBg = imgAvatarBg;
    this.imgDislike = imgDislike;
    this.imgLike = imgLike;
    this.layoutMsg = layoutMsg;
    this.txtAvatar = txtAvatar;
    this.txtDislike = txtDislike;
    this.txtLike = txtLike;
    this.txtMessage = txtMessage;
    this.txtReply = txtReply;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawReceiverLayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no container
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawReceiverLayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches; a true attachToParent with a null parent
    // fails at the addView below.
    View root = inflater.inflate(R.layout.raw_receiver_layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawReceiverLayoutReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view path.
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

      id = R.id.layoutMsg;
      // findViewById searches the root's descendants, and the result must be a ConstraintLayout or
      // the assignment throws ClassCastException.
      ConstraintLayout layoutMsg = rootView.findViewById(id);
      if (layoutMsg == null) {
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

      id = R.id.txtReply;
      TextView txtReply = rootView.findViewById(id);
      if (txtReply == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as bg.
      return new RawReceiverLayoutReplyBinding((ConstraintLayout) rootView, bg, imgAvatarBg,
          imgDislike, imgLike, layoutMsg, txtAvatar, txtDislike, txtLike, txtMessage, txtReply,
          txtTime);
    }
    // Example: if only txtReply is missing, the first eight lookups succeed, id is R.id.txtReply,
    // and txtTime is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
