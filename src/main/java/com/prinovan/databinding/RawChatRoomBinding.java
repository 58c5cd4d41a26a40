/*
 * Gives typed access to the raw_chat_room layout: its RelativeLayout root, also exposed as bg, an
 * image, a LinearLayout and four TextViews. inflate parses the layout, optionally attaches it, and
 * calls bind, which is also the entry point for a view inflated by other means. bind walks the IDs
 * in a fixed order and either constructs the binding with every view or throws, so callers can use
 * any field without a null check.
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
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawChatRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root returned by getRoot, so changes made through bg also affect the root.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layTxt;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView txtLastMessage;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUnreadMessageCount;

  private RawChatRoomBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull ImageView imgIcon, @NonNull LinearLayout layTxt, @NonNull TextView tvLastTime,
      @NonNull TextView txtLastMessage, @NonNull TextView txtName,
      @NonNull TextView txtUnreadMessageCount) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgIcon = imgIcon;
    this.layTxt = layTxt;
    this.tvLastTime = tvLastTime;
    this.txtLastMessage = txtLastMessage;
    this.txtName = txtName;
    this.txtUnreadMessageCount = txtUnreadMessageCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so that the root's layout_width and
    // layout_height are resolved against it; with the one-argument overload they are not.
    View root = inflater.inflate(R.layout.raw_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView directly instead of by ID, so no ID can be missing for it; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout bg = (RelativeLayout) rootView;

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lay_txt;
      LinearLayout layTxt = (LinearLayout) rootView.findViewById(id);
      if (layTxt == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = (TextView) rootView.findViewById(id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.txtLastMessage;
      TextView txtLastMessage = (TextView) rootView.findViewById(id);
      if (txtLastMessage == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtUnreadMessageCount;
      TextView txtUnreadMessageCount = (TextView) rootView.findViewById(id);
      if (txtUnreadMessageCount == null) {
        break missingId;
      }

      return new RawChatRoomBinding((RelativeLayout) rootView, bg, imgIcon, layTxt, tvLastTime,
          txtLastMessage, txtName, txtUnreadMessageCount);
    }
    // After a break, id names the first view not found; with imgIcon present but lay_txt missing,
    // the message names lay_txt, and the four text views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
