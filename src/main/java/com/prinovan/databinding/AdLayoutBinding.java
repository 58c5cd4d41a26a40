/*
 * Binds the ad_layout layout, a RelativeLayout root that holds an adMobView container. Only
 * adMobView is looked up by id; relaAds is the root view itself, so relaAds and getRoot() return
 * the same object.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  /**
   * Set from the root rather than from a lookup, so it is the same view as rootView.
   */
  @NonNull
  public final RelativeLayout relaAds;

  private AdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adMobView,
      @NonNull RelativeLayout relaAds) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.relaAds = relaAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adMobView;
      RelativeLayout adMobView = rootView.findViewById(id);
      if (adMobView == null) {
        break missingId;
      }

      // No search is done for this field, so it can never be the missing view; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relaAds = (RelativeLayout) rootView;

      return new AdLayoutBinding((RelativeLayout) rootView, adMobView, relaAds);
    }
    // Reachable only when adMobView is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
