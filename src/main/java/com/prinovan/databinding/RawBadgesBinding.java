/*
 * Holds the RelativeLayout root of the raw_badges layout and the card, image and text view found
 * under it by the IDs card_coin, img_badges and tv_badges. inflate creates the tree and hands it
 * to bind, which either fills all three fields or throws.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawBadgesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardCoin;

  @NonNull
  public final ImageView imgBadges;

  @NonNull
  public final TextView tvBadges;

  private RawBadgesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardCoin,
      @NonNull ImageView imgBadges, @NonNull TextView tvBadges) {
    this.rootView = rootView;
    this.cardCoin = cardCoin;
    this.imgBadges = imgBadges;
    this.tvBadges = tvBadges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawBadgesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names are camelCase while the layout IDs are snake_case, so renaming a field does
      // not change which view is looked up; only the R.id constant does.
      id = R.id.card_coin;
      CardView cardCoin = (CardView) rootView.findViewById(id);
      if (cardCoin == null) {
        break missingId;
      }

      id = R.id.img_badges;
      ImageView imgBadges = (ImageView) rootView.findViewById(id);
      if (imgBadges == null) {
        break missingId;
      }

      id = R.id.tv_badges;
      TextView tvBadges = (TextView) rootView.findViewById(id);
      if (tvBadges == null) {
        break missingId;
      }

      // The root cast comes last, so a layout whose root is not a RelativeLayout fails with
      // ClassCastException only after the three children were found.
      return new RawBadgesBinding((RelativeLayout) rootView, cardCoin, imgBadges, tvBadges);
    }
    // id holds whichever of the three IDs failed, for example R.id.img_badges when the card is
    // present but the image is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
