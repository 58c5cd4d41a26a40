/*
 * Binds a CardView-rooted layout holding a close image and one text view. Its linearlayout field
 * is the root itself, obtained by a cast inside bind. bind runs after either inflate method and
 * throws, naming the id of whichever of the two looked-up views it cannot find.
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

public final class DialogPdfDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Refers to the same CardView as rootView. Since it is not looked up by id, it never triggers
   * the missing-view exception.
   */
  @NonNull
  public final CardView linearlayout;

  @NonNull
  public final TextView tvBadgesTxt;

  private DialogPdfDownloadBinding(@NonNull CardView rootView, @NonNull ImageView imgClose,
      @NonNull CardView linearlayout, @NonNull TextView tvBadgesTxt) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.linearlayout = linearlayout;
    this.tvBadgesTxt = tvBadgesTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, though parent still shapes its layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_pdf_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfDownloadBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // This cast needs no id. A non-CardView outer element throws ClassCastException here, before
      // the text view lookup.
      CardView linearlayout = (CardView) rootView;

      id = R.id.tv_badges_txt;
      TextView tvBadgesTxt = rootView.findViewById(id);
      if (tvBadgesTxt == null) {
        break missingId;
      }

      return new DialogPdfDownloadBinding((CardView) rootView, imgClose, linearlayout, tvBadgesTxt);
    }
    // Reached only after a break. The message names whichever of the two id lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
