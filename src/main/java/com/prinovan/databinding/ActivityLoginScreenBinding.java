/*
 * Binds the activity_login_screen layout to 21 typed fields under a ConstraintLayout root: a plain
 * View, a CheckBox, two RelativeLayouts, two EditTexts, seven ImageViews, seven TextViews and a
 * LinearLayout. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order and builds the binding only when all of them are found. The private constructor only
 * stores what bind passes in, so every public final field is non-null on any instance a caller
 * receives.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityLoginScreenBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, stored after bind's cast to ConstraintLayout and
   * returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind accepts any view type that carries the bottomLine id in the
   * layout.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox checkb;

  @NonNull
  public final RelativeLayout emailInputLayout;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgBack;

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
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtSignUp;

  /**
   * The constructor is private, so instances come only from bind, which passes in views it has
   * already checked for null.
   */
  private ActivityLoginScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull CheckBox checkb,
      @NonNull RelativeLayout emailInputLayout, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull ImageView imgBack, @NonNull ImageView imgChecked,
      @NonNull ImageView imgEmail, @NonNull ImageView imgEyePass, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgGoogle, @NonNull ImageView imgPassword, @NonNull TextView lblLoginWith,
      @NonNull TextView lblOr, @NonNull TextView lblSubTitle, @NonNull TextView lblTitle,
      @NonNull LinearLayout llSocialMedia, @NonNull RelativeLayout passwordInputLayout,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtLogin,
      @NonNull TextView txtSignUp) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.checkb = checkb;
    this.emailInputLayout = emailInputLayout;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.imgBack = imgBack;
    this.imgChecked = imgChecked;
    this.imgEmail = imgEmail;
    this.imgEyePass = imgEyePass;
    this.imgFacebook = imgFacebook;
    this.imgGoogle = imgGoogle;
    this.imgPassword = imgPassword;
    this.lblLoginWith = lblLoginWith;
    this.lblOr = lblOr;
    this.lblSubTitle = lblSubTitle;
    this.lblTitle = lblTitle;
    this.llSocialMedia = llSocialMedia;
    this.passwordInputLayout = passwordInputLayout;
    this.txtForgotPassword = txtForgotPassword;
    this.txtLogin = txtLogin;
    this.txtSignUp = txtSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back detached, with no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only informs layout params, and the branch
    // below does the attaching so it happens once.
    View root = inflater.inflate(R.layout.activity_login_screen, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent makes this
      // call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order, and the first null ends the block, so
      // only the earliest missing id is reported even if several are absent.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkb;
      // The assignment casts the found view to CheckBox, so a view of another type under this id
      // throws ClassCastException instead of taking the missing-view path.
      CheckBox checkb = rootView.findViewById(id);
      if (checkb == null) {
        break missingId;
      }

      // Snake_case ids such as email_input_layout map to camelCase fields, and the id name, not
      // the field name, appears in the missing-view message.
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

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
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

      id = R.id.txtForgotPassword;
      TextView txtForgotPassword = rootView.findViewById(id);
      if (txtForgotPassword == null) {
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

      // This runs only after all 21 lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if bind gets a root of another type.
      return new ActivityLoginScreenBinding((ConstraintLayout) rootView, bottomLine, checkb,
          emailInputLayout, etEmail, etPassword, imgBack, imgChecked, imgEmail, imgEyePass,
          imgFacebook, imgGoogle, imgPassword, lblLoginWith, lblOr, lblSubTitle, lblTitle,
          llSocialMedia, passwordInputLayout, txtForgotPassword, txtLogin, txtSignUp);
    }
    // This is reached only by a break, so id still holds the failing lookup; a layout lacking both
    // img_eye_pass and imgGoogle reports img_eye_pass, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with null fields, keeps the @NonNull fields
    // true on every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
