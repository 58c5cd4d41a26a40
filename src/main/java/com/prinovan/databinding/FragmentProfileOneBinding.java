/*
 * Binds 16 views of the fragment_profile_one layout that have ids here (two EditText inputs, three
 * image icons, labels, two layouts and date text views) to final fields under a ConstraintLayout
 * root. inflate builds the tree from R.layout.fragment_profile_one and passes its root to bind.
 * bind resolves each id in turn and either returns a binding with every field filled or throws a
 * NullPointerException naming the first id it could not find. Code using the fields therefore
 * never has to test them for null.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class FragmentProfileOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as EditText, so the view with id etNickName must be an EditText or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final TextView lblDateOfBirth;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtDate1;

  @NonNull
  public final TextView txtDate2;

  /**
   * An EditText, while txtMonth2, txtDate1, txtDate2, txtYear1 and txtYear2 are plain TextView.
   * Declaring txtMonth1 in the layout as a plain TextView would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText txtMonth1;

  @NonNull
  public final TextView txtMonth2;

  @NonNull
  public final TextView txtYear1;

  @NonNull
  public final TextView txtYear2;

  /**
   * Stores its 17 arguments as given, without checks; bind is its only caller and has already
   * rejected every null.
   */
  private FragmentProfileOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNickName, @NonNull ImageView imgBack, @NonNull ImageView imgCalendar,
      @NonNull ImageView imgEmail, @NonNull TextView lblDateOfBirth, @NonNull TextView lblSubTitle,
      @NonNull TextView lblTitle, @NonNull LinearLayout llDate,
      @NonNull RelativeLayout nicknameLayout, @NonNull TextView txtConfirm,
      @NonNull TextView txtDate1, @NonNull TextView txtDate2, @NonNull EditText txtMonth1,
      @NonNull TextView txtMonth2, @NonNull TextView txtYear1, @NonNull TextView txtYear2) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.imgBack = imgBack;
    this.imgCalendar = imgCalendar;
    this.imgEmail = imgEmail;
    this.lblDateOfBirth = lblDateOfBirth;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.llDate = llDate;
    this.nicknameLayout = nicknameLayout;
    this.txtConfirm = txtConfirm;
    this.txtDate1 = txtDate1;
    this.txtDate2 = txtDate2;
    this.txtMonth1 = txtMonth1;
    this.txtMonth2 = txtMonth2;
    this.txtYear1 = txtYear1;
    this.txtYear2 = txtYear2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params. attachToRoot stays false so the call
    // returns the layout root, and attaching, if requested, is done with addView next.
    View root = inflater.inflate(R.layout.fragment_profile_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Sixteen lookups run in field order, and the first null leaves the block with id pointing at
    // the absent view. Example: if img_email is missing, the block exits after etNickName, imgBack
    // and imgCalendar were found, with id = R.id.img_email, and those three are dropped.
    missingId: {
      id = R.id.etNickName;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = rootView.findViewById(id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = rootView.findViewById(id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.lblDateOfBirth;
      TextView lblDateOfBirth = rootView.findViewById(id);
      if (lblDateOfBirth == null) {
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

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      RelativeLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.txtConfirm;
      TextView txtConfirm = rootView.findViewById(id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txtDate1;
      TextView txtDate1 = rootView.findViewById(id);
      if (txtDate1 == null) {
        break missingId;
      }

      id = R.id.txtDate2;
      TextView txtDate2 = rootView.findViewById(id);
      if (txtDate2 == null) {
        break missingId;
      }

      id = R.id.txtMonth1;
      EditText txtMonth1 = rootView.findViewById(id);
      if (txtMonth1 == null) {
        break missingId;
      }

      id = R.id.txtMonth2;
      TextView txtMonth2 = rootView.findViewById(id);
      if (txtMonth2 == null) {
        break missingId;
      }

      id = R.id.txtYear1;
      TextView txtYear1 = rootView.findViewById(id);
      if (txtYear1 == null) {
        break missingId;
      }

      id = R.id.txtYear2;
      TextView txtYear2 = rootView.findViewById(id);
      if (txtYear2 == null) {
        break missingId;
      }

      // Runs only when all 16 lookups returned views. The root is narrowed to ConstraintLayout
      // here, so a root of another type passes every lookup and then throws ClassCastException.
      return new FragmentProfileOneBinding((ConstraintLayout) rootView, etNickName, imgBack,
          imgCalendar, imgEmail, lblDateOfBirth, lblSubTitle, lblTitle, llDate, nicknameLayout,
          txtConfirm, txtDate1, txtDate2, txtMonth1, txtMonth2, txtYear1, txtYear2);
    }
    // getResourceName gives the failing id's package:type/entry name; with the example above, the
    // message ends in id/img_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
