/*
 * Gives typed access to the views of the raw_sender_layout_reply layout, so callers never look
 * them up by id themselves. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child under that root and builds a holder whose fields cannot
 * change. bind also works on a root that was inflated elsewhere. A missing child stops binding
 * with a NullPointerException that names the missing id.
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
 * Only bind calls the private constructor, and only after every lookup has succeeded, so each
 * instance holds non-null views from one inflated tree.
 */
public final class RawSenderLayoutReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bg is never looked up by id: bind casts the root itself into it, so bg and getRoot() are the
   * same object.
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

  private RawSenderLayoutReplyBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * No parent is supplied, so the root's XML layout params are not resolved against a container,
   * and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static RawSenderLayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSenderLayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root rather than parent.
    // parent is still given so that its LayoutParams type is used for the root.
    View root = inflater.inflate(R.layout.raw_sender_layout_reply, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSenderLayoutReplyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labelled block, skips the constructor and falls through
    // to the throw. Checks run top to bottom, so if imgAvatarBg and txtTime were both absent, only
    // imgAvatarBg would be reported.
    missingId: {
      // If the view passed in is not a ConstraintLayout, this cast throws ClassCastException
      // before any id is checked.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.imgAvatarBg;
      // findViewById searches the root and all its descendants, so a matching view nested at any
      // depth is accepted.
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

      // Reached only when all ten lookups have succeeded; the root is cast again for the private
      // rootView field.
      return new RawSenderLayoutReplyBinding((ConstraintLayout) rootView, bg, imgAvatarBg,
          imgDislike, imgLike, layoutMsg, txtAvatar, txtDislike, txtLike, txtMessage, txtReply,
          txtTime);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
