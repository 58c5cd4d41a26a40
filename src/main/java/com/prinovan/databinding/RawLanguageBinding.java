/*
 * Wraps an inflated raw_language layout and exposes its ConstraintLayout root and four child views
 * as final fields, so callers do not repeat lookups. Both inflate overloads inflate the layout,
 * optionally attach it, and pass the root to bind. bind resolves each child by id in a fixed
 * order, then builds the instance or throws naming the first id it could not find.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Instances come only from bind, so every field holds a view already checked for null.
 */
public final class RawLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtQuestionMark;

  @NonNull
  public final View view1;

  private RawLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgChecked,
      @NonNull TextView txtLanguage, @NonNull TextView txtQuestionMark, @NonNull View view1) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.txtLanguage = txtLanguage;
    this.txtQuestionMark = txtQuestionMark;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static RawLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.raw_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawLanguageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imgChecked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = rootView.findViewById(id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtQuestionMark;
      TextView txtQuestionMark = rootView.findViewById(id);
      if (txtQuestionMark == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RawLanguageBinding((ConstraintLayout) rootView, imgChecked, txtLanguage,
          txtQuestionMark, view1);
    }
    // Example: if txtQuestionMark is absent, id still holds R.id.txtQuestionMark, so the message
    // ends with that id's package:id/txtQuestionMark resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
