/*
 * Binds the activity_home layout, whose root is a CoordinatorLayout, to five non-null fields: two
 * LottieAnimationView instances, a TabLayout, a RelativeLayout and a ViewPager. inflate feeds the
 * inflated root into bind, which resolves each ID in field order and throws on the first missing
 * one. Only a complete set reaches the private constructor. Nothing here links the TabLayout to
 * the ViewPager, so callers must connect them.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.prinovan.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final LottieAnimationView lottieBadgesAnimation;

  @NonNull
  public final TabLayout pagerTabStrip;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull LottieAnimationView lottieBadgesAnimation, @NonNull TabLayout pagerTabStrip,
      @NonNull RelativeLayout rlMain, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.lottieBadgesAnimation = lottieBadgesAnimation;
    this.pagerTabStrip = pagerTabStrip;
    this.rlMain = rlMain;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Typed as CoordinatorLayout, matching the cast in bind, so callers can use
    // coordinator-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams; the root is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The snake_case IDs lottie_animation and lottie_badges_animation map to the fields
      // lottieAnimation and lottieBadgesAnimation; both views are required.
      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_badges_animation;
      LottieAnimationView lottieBadgesAnimation = rootView.findViewById(id);
      if (lottieBadgesAnimation == null) {
        break missingId;
      }

      // Although the ID is pagerTabStrip, the view is expected to be a TabLayout; a view of
      // another class under this ID throws ClassCastException here.
      id = R.id.pagerTabStrip;
      TabLayout pagerTabStrip = rootView.findViewById(id);
      if (pagerTabStrip == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast fails unless the view given to bind is itself a CoordinatorLayout, not merely a
      // parent of one.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, lottieAnimation,
          lottieBadgesAnimation, pagerTabStrip, rlMain, viewPager);
    }
    // Reached only after a break; id then names the first view, in lookup order, that the root did
    // not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
