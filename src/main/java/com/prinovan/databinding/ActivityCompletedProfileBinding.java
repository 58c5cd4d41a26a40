/*
 * Binds the activity_completed_profile layout. inflate creates the view tree, and bind finds the
 * dots container, the completion text and the ViewPager by ID and stores them in final fields.
 * getRoot hands back the ConstraintLayout top view. If a view is missing, bind stops with a
 * NullPointerException naming that ID.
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

public final class ActivityCompletedProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final TextView txtCompleteProfile;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCompletedProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutDots, @NonNull TextView txtCompleteProfile,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutDots = layoutDots;
    this.txtCompleteProfile = txtCompleteProfile;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added with addView only when attachToParent is true, so the binding's
    // top view is always the layout's own top view, never the parent.
    View root = inflater.inflate(R.layout.activity_completed_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order layoutDots, txtCompleteProfile, viewPager. If two of these are
    // missing, the message names the earlier one, because the break leaves id at the first failed
    // lookup.
    missingId: {
      // The layout ID layoutDots is also the field name.
      id = R.id.layoutDots;
      LinearLayout layoutDots = rootView.findViewById(id);
      if (layoutDots == null) {
        break missingId;
      }

      id = R.id.txtCompleteProfile;
      TextView txtCompleteProfile = rootView.findViewById(id);
      if (txtCompleteProfile == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a top view of any other type throws
      // ClassCastException, but only after all three lookups have passed.
      return new ActivityCompletedProfileBinding((ConstraintLayout) rootView, layoutDots,
          txtCompleteProfile, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
