/*
 * Holds references to the raw_how_to_earn_coins layout: its RelativeLayout root, exposed again as
 * bg, plus an ImageView, a LinearLayout and two TextViews. inflate creates the tree and forwards
 * its root to bind, which can also bind a view inflated elsewhere. Every lookup must succeed or
 * bind throws, so a returned instance has all five fields set.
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

public final class RawHowToEarnCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layTxt;

  @NonNull
  public final TextView txtLastMessage;

  @NonNull
  public final TextView txtName;

  private RawHowToEarnCoinsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull ImageView imgIcon, @NonNull LinearLayout layTxt,
      @NonNull TextView txtLastMessage, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgIcon = imgIcon;
    this.layTxt = layTxt;
    this.txtLastMessage = txtLastMessage;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawHowToEarnCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied until the
    // caller adds it to a container with its own parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawHowToEarnCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_how_to_earn_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawHowToEarnCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg is the root itself, so of the five fields only four come from ID lookups.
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

      // rootView and bg are cast from the same view; the first cast has already succeeded, so the
      // second cannot fail.
      return new RawHowToEarnCoinsBinding((RelativeLayout) rootView, bg, imgIcon, layTxt,
          txtLastMessage, txtName);
    }
    // Names the ID of the first failed lookup, in the order imgIcon, lay_txt, txtLastMessage,
    // txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
