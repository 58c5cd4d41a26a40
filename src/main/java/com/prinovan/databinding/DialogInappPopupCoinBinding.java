/*
 * Binds a CardView-rooted popup layout with a close image, a second image and three text views.
 * The root CardView is reachable two ways: through getRoot and through the linearlayout field.
 * bind fills linearlayout by casting the root instead of by an id lookup. Any inflate call ends in
 * bind, which throws when one of the five id-based views is missing.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogInappPopupCoinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCoinOrBadges;

  /**
   * The same object as rootView. It is taken from the root instead of found by id, so it can never
   * be the cause of a missing-view exception.
   */
  @NonNull
  public final CardView linearlayout;

  @NonNull
  public final TextView tvCoinMsg;

  @NonNull
  public final TextView tvCoinTxt;

  @NonNull
  public final TextView tvWonText;

  private DialogInappPopupCoinBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgCoinOrBadges, @NonNull CardView linearlayout,
      @NonNull TextView tvCoinMsg, @NonNull TextView tvCoinTxt, @NonNull TextView tvWonText) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCoinOrBadges = imgCoinOrBadges;
    this.linearlayout = linearlayout;
    this.tvCoinMsg = tvCoinMsg;
    this.tvCoinTxt = tvCoinTxt;
    this.tvWonText = tvWonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInappPopupCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInappPopupCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The root is attached through addView
    // when requested, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_inapp_popup_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInappPopupCoinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Of the six views, five are looked up by id. A break leaves id holding the failing lookup's
    // id, which the code after the block turns into a name.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_coin_or_badges;
      ImageView imgCoinOrBadges = rootView.findViewById(id);
      if (imgCoinOrBadges == null) {
        break missingId;
      }

      // There is no lookup and no null check here. If the layout's outer element is not a
      // CardView, this cast throws ClassCastException instead of the missing-view exception.
      CardView linearlayout = (CardView) rootView;

      id = R.id.tv_coin_msg;
      TextView tvCoinMsg = rootView.findViewById(id);
      if (tvCoinMsg == null) {
        break missingId;
      }

      id = R.id.tv_coin_txt;
      TextView tvCoinTxt = rootView.findViewById(id);
      if (tvCoinTxt == null) {
        break missingId;
      }

      id = R.id.tv_won_text;
      TextView tvWonText = rootView.findViewById(id);
      if (tvWonText == null) {
        break missingId;
      }

      return new DialogInappPopupCoinBinding((CardView) rootView, imgClose, imgCoinOrBadges,
          linearlayout, tvCoinMsg, tvCoinTxt, tvWonText);
    }
    // Reports the resource name of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
