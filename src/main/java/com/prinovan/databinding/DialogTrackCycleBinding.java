/*
 * Wraps the dialog_track_cycle layout, whose root is a CardView, in an object holding typed
 * references to its close image, two text views and proceed text. Callers either call inflate,
 * which builds the view tree and then calls bind, or pass an already inflated root straight to
 * bind. bind looks up each child once and throws NullPointerException naming the first view it
 * cannot find.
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

public final class DialogTrackCycleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CardView linearlayout;

  @NonNull
  public final TextView tvBadgesDate;

  @NonNull
  public final TextView tvBadgesTxt;

  @NonNull
  public final TextView txtProceed;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private DialogTrackCycleBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull CardView linearlayout, @NonNull TextView tvBadgesDate,
      @NonNull TextView tvBadgesTxt, @NonNull TextView txtProceed) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.linearlayout = linearlayout;
    this.tvBadgesDate = tvBadgesDate;
    this.tvBadgesTxt = tvBadgesTxt;
    this.txtProceed = txtProceed;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackCycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; bind needs
    // that root because it casts it to CardView. Attaching happens only on the next lines.
    View root = inflater.inflate(R.layout.dialog_track_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackCycleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this block leaves id
    // naming the missing view for the exception below.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // No lookup here: linearlayout is the root view itself, so it and getRoot return the same
      // CardView, and a root of another type fails with ClassCastException.
      CardView linearlayout = (CardView) rootView;

      id = R.id.tv_badges_date;
      TextView tvBadgesDate = (TextView) rootView.findViewById(id);
      if (tvBadgesDate == null) {
        break missingId;
      }

      id = R.id.tv_badges_txt;
      TextView tvBadgesTxt = (TextView) rootView.findViewById(id);
      if (tvBadgesTxt == null) {
        break missingId;
      }

      id = R.id.txtProceed;
      TextView txtProceed = (TextView) rootView.findViewById(id);
      if (txtProceed == null) {
        break missingId;
      }

      return new DialogTrackCycleBinding((CardView) rootView, imgClose, linearlayout, tvBadgesDate,
          tvBadgesTxt, txtProceed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
