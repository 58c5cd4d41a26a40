/*
 * Holds typed references to the views of the fragment_profile_two layout: two CardView containers,
 * three ImageViews and three TextViews. The inflate overloads create the layout and delegate to
 * bind, and bind fills every field through the private constructor only after all eight ids have
 * been found under the root. A missing view makes bind throw with that view's resource name
 * instead of returning, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentProfileTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBackTwo;

  @NonNull
  public final ImageView imgFemale;

  @NonNull
  public final ImageView imgMale;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  /**
   * Declared as CardView, so the view with id llFeMale must be a CardView; bind's generic lookup
   * casts it on assignment.
   */
  @NonNull
  public final CardView llFeMale;

  @NonNull
  public final CardView llMale;

  @NonNull
  public final TextView txtConfirm;

  private FragmentProfileTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBackTwo, @NonNull ImageView imgFemale, @NonNull ImageView imgMale,
      @NonNull TextView lblSubTitle, @NonNull TextView lblTitle, @NonNull CardView llFeMale,
      @NonNull CardView llMale, @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.imgBackTwo = imgBackTwo;
    this.imgFemale = imgFemale;
    this.imgMale = imgMale;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.llFeMale = llFeMale;
    this.llMale = llMale;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller attaches getRoot where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params. attachToRoot is false so that inflate
    // returns the layout root itself for bind to use.
    View root = inflater.inflate(R.layout.fragment_profile_two, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileTwoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // After a break, id holds the id of the failed lookup. For example, if llFeMale is absent, the
    // five views before it are found, id is left at R.id.llFeMale, and llMale and txtConfirm are
    // not searched for.
    missingId: {
      id = R.id.imgBackTwo;
      ImageView imgBackTwo = rootView.findViewById(id);
      if (imgBackTwo == null) {
        break missingId;
      }

      id = R.id.img_female;
      ImageView imgFemale = rootView.findViewById(id);
      if (imgFemale == null) {
        break missingId;
      }

      id = R.id.img_male;
      ImageView imgMale = rootView.findViewById(id);
      if (imgMale == null) {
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

      id = R.id.llFeMale;
      // A view with this id that is not a CardView throws ClassCastException here rather than
      // taking the missing-view path.
      CardView llFeMale = rootView.findViewById(id);
      if (llFeMale == null) {
        break missingId;
      }

      id = R.id.llMale;
      CardView llMale = rootView.findViewById(id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = rootView.findViewById(id);
      if (txtConfirm == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentProfileTwoBinding((ConstraintLayout) rootView, imgBackTwo, imgFemale,
          imgMale, lblSubTitle, lblTitle, llFeMale, llMale, txtConfirm);
    }
    // Names the missing view in package:type/entry form in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
