/*
 * Binds the four required views of activity_intro, a dots container, two text views and a
 * ViewPager, to non-null fields under a ConstraintLayout root. inflate passes the inflated root to
 * bind, which looks up each ID in order and throws on the first missing one. It constructs the
 * binding only when all four are found.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinovan.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances exist only after bind has found every view; txtLogin and txtSignUp share
   * a type, so their order must match bind's call.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutDots, @NonNull TextView txtLogin, @NonNull TextView txtSignUp,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.txtLogin = txtLogin;
    this.txtSignUp = txtSignUp;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which then requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutDots;
      LinearLayout layoutDots = rootView.findViewById(id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = rootView.findViewById(id);
      if (txtLogin == null) {
        break missingId;
      }

      id = R.id.txtSignUp;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      // The same ID viewPager is also bound by another layout's binding; this is harmless because
      // findViewById searches only this root's subtree.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root given to bind to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new ActivityIntroBinding((ConstraintLayout) rootView, layoutDots, txtLogin, txtSignUp,
          viewPager);
    }
    // Turns the ID left by the break into its resource name, so the exception identifies which of
    // the four views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
