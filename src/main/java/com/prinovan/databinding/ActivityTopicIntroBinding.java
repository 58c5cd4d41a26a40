/*
 * Binds the activity_topic_intro layout, which has a back ImageView and a ViewPager. The
 * ConstraintLayout root is exposed both by getRoot and as the public rootView field. bind looks up
 * the two children in order and throws with the resource name of the first one missing.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinovan.R;

public final class ActivityTopicIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ViewPager pagerIntro;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same object for root and rootView, so both references point to one view.
   */
  private ActivityTopicIntroBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgBack,
      @NonNull ViewPager pagerIntro, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.imgBack = imgBack;
    this.pagerIntro = pagerIntro;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopicIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, addView then adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pagerIntro;
      ViewPager pagerIntro = rootView.findViewById(id);
      if (pagerIntro == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrong root type causes a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // rootView_ is passed twice, filling both root and rootView.
      return new ActivityTopicIntroBinding(rootView_, imgBack, pagerIntro,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
