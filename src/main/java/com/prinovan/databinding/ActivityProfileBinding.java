/*
 * Binds the activity_profile layout, whose root is a RelativeLayout, to a SeekBar, a step TextView
 * and a project-specific NonSwipeableViewPager. inflate builds and optionally attaches the tree,
 * then calls bind. bind resolves the three ids in order and builds an immutable holder only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.prinovan.viewpager.NonSwipeableViewPager;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvStep, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvStep = tvStep;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater call so that bind receives the layout root; when
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is seek_bar with an underscore while the field is seekBar.
      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The assignment casts to NonSwipeableViewPager, so the layout must declare that class for
      // this id; a plain ViewPager there would throw ClassCastException instead of the
      // missing-view error.
      NonSwipeableViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout roots of the other bindings, this cast requires the layout
      // root to be a RelativeLayout.
      return new ActivityProfileBinding((RelativeLayout) rootView, seekBar, tvStep, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
