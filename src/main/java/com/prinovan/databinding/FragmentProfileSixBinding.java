/*
 * Gives typed access to the views of the fragment_profile_six layout. A caller either inflates the
 * layout through one of the two inflate overloads or passes an existing root to bind; both paths
 * meet in bind. bind finds nine required views by id, one at a time in declaration order, and
 * builds the instance through the private constructor only once every lookup has succeeded.
 * Otherwise it throws and names the first missing id.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentProfileSixBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackSix;

  @NonNull
  public final ImageView imgBackward;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final LinearLayout layDuration;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView txtNext;

  private FragmentProfileSixBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackSix, @NonNull ImageView imgBackward, @NonNull ImageView imgForward,
      @NonNull LinearLayout layDuration, @NonNull TextView lblDuration,
      @NonNull TextView lblSubTitle, @NonNull TextView lblTitle, @NonNull TextView tvDuration,
      @NonNull TextView txtNext) {
    this.rootView = rootView;
    this.imgBackSix = imgBackSix;
    this.imgBackward = imgBackward;
    this.imgForward = imgForward;
    this.layDuration = layDuration;
    this.lblDuration = lblDuration;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.tvDuration = tvDuration;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no parent layout params and the caller must
    // attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so that inflate
    // returns the layout root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_profile_six, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block is left either by the return at its end or by a break at the first null
    // lookup. For example, if tvDuration is absent, the first seven views are found, id still
    // holds R.id.tvDuration, and txtNext is never searched for.
    missingId: {
      id = R.id.imgBackSix;
      ImageView imgBackSix = rootView.findViewById(id);
      if (imgBackSix == null) {
        break missingId;
      }

      id = R.id.img_backward;
      ImageView imgBackward = rootView.findViewById(id);
      if (imgBackward == null) {
        break missingId;
      }

      id = R.id.img_forward;
      ImageView imgForward = rootView.findViewById(id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.lay_duration;
      LinearLayout layDuration = rootView.findViewById(id);
      if (layDuration == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      TextView lblDuration = rootView.findViewById(id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lblSubTitle;
      TextView lblSubTitle = rootView.findViewById(id);
      if (lblSubTitle == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = rootView.findViewById(id);
      if (txtNext == null) {
        break missingId;
      }

      // All nine views exist at this point; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentProfileSixBinding((ConstraintLayout) rootView, imgBackSix, imgBackward,
          imgForward, layDuration, lblDuration, lblSubTitle, lblTitle, tvDuration, txtNext);
    }
    // The id resolved here is the one stored just before the failed lookup, because every later
    // assignment to id was skipped by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
