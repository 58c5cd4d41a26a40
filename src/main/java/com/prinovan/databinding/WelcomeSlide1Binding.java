/*
 * Binds the welcome_slide1 layout, a ConstraintLayout root with two TextViews, lbl1 and lbl2.
 * inflate creates the layout and delegates to bind. bind resolves both by id and throws a
 * NullPointerException naming the first missing view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class WelcomeSlide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lbl1;

  @NonNull
  public final TextView lbl2;

  private WelcomeSlide1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView lbl1,
      @NonNull TextView lbl2) {
    this.rootView = rootView;
    this.lbl1 = lbl1;
    this.lbl2 = lbl2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the slide root. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.welcome_slide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeSlide1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lbl1 is searched before lbl2, so when both are absent, only lbl1 appears in the error.
      id = R.id.lbl1;
      TextView lbl1 = rootView.findViewById(id);
      if (lbl1 == null) {
        break missingId;
      }

      id = R.id.lbl2;
      TextView lbl2 = rootView.findViewById(id);
      if (lbl2 == null) {
        break missingId;
      }

      // The holder is built only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WelcomeSlide1Binding((ConstraintLayout) rootView, lbl1, lbl2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
