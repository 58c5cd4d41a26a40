/*
 * Binds the dialog_badges layout, a CardView root holding two ImageViews and two TextViews found
 * by id, to typed fields. The root is exposed twice: through getRoot() and as the linearlayout
 * field. inflate creates the tree and hands it to bind, which resolves the children once. bind
 * throws a NullPointerException naming the first absent id.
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

public final class DialogBadgesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgBadges;

  @NonNull
  public final ImageView imgClose;

  /**
   * Same object as rootView; bind takes it from the root itself, so no id is checked for it.
   */
  @NonNull
  public final CardView linearlayout;

  @NonNull
  public final TextView tvBadgesDate;

  @NonNull
  public final TextView tvBadgesTxt;

  private DialogBadgesBinding(@NonNull CardView rootView, @NonNull ImageView imgBadges,
      @NonNull ImageView imgClose, @NonNull CardView linearlayout, @NonNull TextView tvBadgesDate,
      @NonNull TextView tvBadgesTxt) {
    this.rootView = rootView;
    this.imgBadges = imgBadges;
    this.imgClose = imgClose;
    this.linearlayout = linearlayout;
    this.tvBadgesDate = tvBadgesDate;
    this.tvBadgesTxt = tvBadgesTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBadgesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this order: img_badges_, img_close, the root cast, then tv_badges_date
      // and tv_badges_txt. Only the first absent id is reported.
      id = R.id.img_badges_;
      ImageView imgBadges = rootView.findViewById(id);
      if (imgBadges == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root that is not a CardView throws
      // ClassCastException once both image lookups have succeeded, even if tv_badges_date is also
      // missing.
      CardView linearlayout = (CardView) rootView;

      id = R.id.tv_badges_date;
      TextView tvBadgesDate = rootView.findViewById(id);
      if (tvBadgesDate == null) {
        break missingId;
      }

      id = R.id.tv_badges_txt;
      TextView tvBadgesTxt = rootView.findViewById(id);
      if (tvBadgesTxt == null) {
        break missingId;
      }

      return new DialogBadgesBinding((CardView) rootView, imgBadges, imgClose, linearlayout,
          tvBadgesDate, tvBadgesTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
