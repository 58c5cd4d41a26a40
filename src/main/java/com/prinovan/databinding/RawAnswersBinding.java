/*
 * Binds the raw_answers layout, whose ConstraintLayout root is exposed twice, through getRoot()
 * and as clAnswer, alongside one TextView found by ID. inflate builds the tree, and bind checks
 * the single lookup and throws if it fails.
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

public final class RawAnswersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final TextView txtAnswer;

  private RawAnswersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnswer, @NonNull TextView txtAnswer) {
    this.rootView = rootView;
    this.clAnswer = clAnswer;
    this.txtAnswer = txtAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawAnswersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clAnswer is the root itself, not a child lookup, so it can never be missing and always
      // refers to the same object as rootView; a root that is not a ConstraintLayout fails right
      // here with ClassCastException, before any lookup.
      ConstraintLayout clAnswer = (ConstraintLayout) rootView;

      id = R.id.txtAnswer;
      TextView txtAnswer = (TextView) rootView.findViewById(id);
      if (txtAnswer == null) {
        break missingId;
      }

      return new RawAnswersBinding((ConstraintLayout) rootView, clAnswer, txtAnswer);
    }
    // Reached only when txtAnswer is absent, so id can only be R.id.txtAnswer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
