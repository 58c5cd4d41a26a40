/*
 * Binds msg_with_count, a FrameLayout holding an AppCompatImageView and two text views, one for a
 * tab name and one named for an unread message count. Both inflate overloads route through bind,
 * which finds the three IDs in order. The binding is built only after all three are present. The
 * text shown in those views is not set here.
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

public final class MsgWithCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as AppCompatImageView, so any view found under this ID that is not one fails with
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final AppCompatImageView badgeIconButton;

  @NonNull
  public final TextView txtTabName;

  @NonNull
  public final TextView txtunreadMessageCount;

  private MsgWithCountBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView badgeIconButton, @NonNull TextView txtTabName,
      @NonNull TextView txtunreadMessageCount) {
    this.rootView = rootView;
    this.badgeIconButton = badgeIconButton;
    this.txtTabName = txtTabName;
    this.txtunreadMessageCount = txtunreadMessageCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgWithCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgWithCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_with_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgWithCountBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by its ID.
    int id;
    // Each failed check breaks out with id set to that view's ID. For example, if only
    // txtunreadMessageCount is missing, the first two lookups pass and the message names that ID.
    missingId: {
      id = R.id.badge_icon_button;
      AppCompatImageView badgeIconButton = rootView.findViewById(id);
      if (badgeIconButton == null) {
        break missingId;
      }

      id = R.id.txt_tab_name;
      TextView txtTabName = rootView.findViewById(id);
      if (txtTabName == null) {
        break missingId;
      }

      id = R.id.txtunreadMessageCount;
      TextView txtunreadMessageCount = rootView.findViewById(id);
      if (txtunreadMessageCount == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type throws ClassCastException after
      // all three lookups have succeeded.
      return new MsgWithCountBinding((FrameLayout) rootView, badgeIconButton, txtTabName,
          txtunreadMessageCount);
    }
    // getResourceName yields a "package:type/entry" string. That string is appended to the fixed
    // message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
