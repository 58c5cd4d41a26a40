/*
 * Binds the topic_intro_page layout, a ConstraintLayout root with one ImageView and two TextViews.
 * inflate creates the tree and passes its root to bind. bind finds the three children by id in a
 * fixed order and throws a NullPointerException naming the first missing one.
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

public final class TopicIntroPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPinky;

  @NonNull
  public final TextView lblIntro;

  @NonNull
  public final TextView txtGotIt;

  private TopicIntroPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPinky,
      @NonNull TextView lblIntro, @NonNull TextView txtGotIt) {
    this.rootView = rootView;
    this.imgPinky = imgPinky;
    this.lblIntro = lblIntro;
    this.txtGotIt = txtGotIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the page root, which bind needs to find the
    // children and to cast for getRoot.
    View root = inflater.inflate(R.layout.topic_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicIntroPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgPinky is found by img_pinky, while the other fields match their ids exactly, so the XML
      // id must stay img_pinky for this lookup.
      id = R.id.img_pinky;
      ImageView imgPinky = rootView.findViewById(id);
      if (imgPinky == null) {
        break missingId;
      }

      // Checked after img_pinky, so a layout missing both views reports only img_pinky.
      id = R.id.lblIntro;
      TextView lblIntro = rootView.findViewById(id);
      if (lblIntro == null) {
        break missingId;
      }

      id = R.id.txtGotIt;
      TextView txtGotIt = rootView.findViewById(id);
      if (txtGotIt == null) {
        break missingId;
      }

      // All three lookups have succeeded here; the remaining risk is ClassCastException if the
      // root is not a ConstraintLayout.
      return new TopicIntroPageBinding((ConstraintLayout) rootView, imgPinky, lblIntro, txtGotIt);
    }
    // The message carries the full resource name of the failed id, for example package:id/txtGotIt
    // when only txtGotIt is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
