/*
 * Holds typed references to the views of the activity_signup layout so callers avoid repeated
 * lookups. Callers get an instance from an inflate method, which inflates the layout and passes
 * its root to bind, or by calling bind on a view inflated elsewhere. bind looks up each required
 * child by ID in a fixed order. It either builds the immutable binding or throws. Because the
 * constructor is private and bind calls it only after every lookup has succeeded, a returned
 * binding never holds a null view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. bind casts the root to
   * ScrollView, so the layout's top element must be a ScrollView or a ClassCastException follows.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once by the constructor from a view that bind has already
   * checked is non-null, so callers may read the fields directly without null checks.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final RelativeLayout emailInputLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgEyePass;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgGoogle;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final LinearLayout layLanguage;

  @NonNull
  public final TextView lblChooseLanguage;

  @NonNull
  public final TextView lblLoginWith;

  @NonNull
  public final TextView lblOr;

  @NonNull
  public final TextView lblSubTitle;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout llSocialMedia;

  @NonNull
  public final RelativeLayout passwordInputLayout;

  @NonNull
  public final SwitchCompat swLanguage;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvHindi;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtSignUp;

  /**
   * Private, so bind is the only way to build a binding. Many parameters share a type, such as the
   * several TextViews and ImageViews, so an argument passed in the wrong position still compiles
   * but silently stores the wrong view in a field.
   */
  private ActivitySignupBinding(@NonNull ScrollView rootView, @NonNull View bottomLine,
      @NonNull CheckBox cbTerms, @NonNull RelativeLayout emailInputLayout,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull ImageView imgChecked,
      @NonNull ImageView imgEmail, @NonNull ImageView imgEyePass, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgGoogle, @NonNull ImageView imgPassword, @NonNull ImageView ivQuestionMark,
      @NonNull LinearLayout layLanguage, @NonNull TextView lblChooseLanguage,
      @NonNull TextView lblLoginWith, @NonNull TextView lblOr, @NonNull TextView lblSubTitle,
      @NonNull TextView lblTitle, @NonNull LinearLayout llSocialMedia,
      @NonNull RelativeLayout passwordInputLayout, @NonNull SwitchCompat swLanguage,
      @NonNull TextView tvEnglish, @NonNull TextView tvHindi, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtSignUp) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.cbTerms = cbTerms;
    this.emailInputLayout = emailInputLayout;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgChecked = imgChecked;
    this.imgEmail = imgEmail;
    this.imgEyePass = imgEyePass;
    this.imgFacebook = imgFacebook;
    this.imgGoogle = imgGoogle;
    this.imgPassword = imgPassword;
    this.ivQuestionMark = ivQuestionMark;
    this.layLanguage = layLanguage;
    this.lblChooseLanguage = lblChooseLanguage;
    this.lblLoginWith = lblLoginWith;
    this.lblOr = lblOr;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.llSocialMedia = llSocialMedia;
    this.passwordInputLayout = passwordInputLayout;
    this.swLanguage = swLanguage;
    this.tvEnglish = tvEnglish;
    this.tvHindi = tvHindi;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtSignUp = txtSignUp;
  }

  /**
   * Returns the same object bind received, already cast to ScrollView, for the caller to set as
   * content or attach.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached nowhere; placing
   * it is left to the caller.
   */
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while passing false keeps
    // it detached; attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required ID. findViewById on rootView searches the
   * root and all its descendants, so views are found at any depth.
   */
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Reaching the end of the labeled block means every lookup succeeded. Example: if bottomLine
    // and cbTerms resolve but email_input_layout does not, id equals R.id.email_input_layout at
    // the break, and the exception names that ID.
    missingId: {
      // Each step assigns id before the lookup, so id already holds the right value whenever a
      // break happens.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      // findViewById takes its return type from the variable, so a view with this ID but of
      // another class fails with a ClassCastException here instead of breaking to the missing-view
      // message.
      CheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      // Layout IDs keep their own spelling, some with underscores, while the fields are camel
      // case; the field name alone does not give the ID to search for.
      id = R.id.email_input_layout;
      RelativeLayout emailInputLayout = rootView.findViewById(id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = rootView.findViewById(id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_eye_pass;
      ImageView imgEyePass = rootView.findViewById(id);
      if (imgEyePass == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageView imgFacebook = rootView.findViewById(id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgGoogle;
      ImageView imgGoogle = rootView.findViewById(id);
      if (imgGoogle == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = rootView.findViewById(id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.ivQuestionMark;
      ImageView ivQuestionMark = rootView.findViewById(id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.lay_language;
      LinearLayout layLanguage = rootView.findViewById(id);
      if (layLanguage == null) {
        break missingId;
      }

      id = R.id.lblChooseLanguage;
      TextView lblChooseLanguage = rootView.findViewById(id);
      if (lblChooseLanguage == null) {
        break missingId;
      }

      id = R.id.lblLoginWith;
      TextView lblLoginWith = rootView.findViewById(id);
      if (lblLoginWith == null) {
        break missingId;
      }

      id = R.id.lblOr;
      TextView lblOr = rootView.findViewById(id);
      if (lblOr == null) {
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

      id = R.id.llSocialMedia;
      LinearLayout llSocialMedia = rootView.findViewById(id);
      if (llSocialMedia == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      RelativeLayout passwordInputLayout = rootView.findViewById(id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.sw_language;
      SwitchCompat swLanguage = rootView.findViewById(id);
      if (swLanguage == null) {
        break missingId;
      }

      id = R.id.tvEnglish;
      TextView tvEnglish = rootView.findViewById(id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tvHindi;
      TextView tvHindi = rootView.findViewById(id);
      if (tvHindi == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtSignUp;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type causes a ClassCastException. The argument order must mirror the
      // constructor's parameter order.
      return new ActivitySignupBinding((ScrollView) rootView, bottomLine, cbTerms, emailInputLayout,
          etEmail, etPassword, imgChecked, imgEmail, imgEyePass, imgFacebook, imgGoogle,
          imgPassword, ivQuestionMark, layLanguage, lblChooseLanguage, lblLoginWith, lblOr,
          lblSubTitle, lblTitle, llSocialMedia, passwordInputLayout, swLanguage, tvEnglish, tvHindi,
          txtPrivacyPolicy, txtSignUp);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
