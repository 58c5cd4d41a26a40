/*
 * Binds the activity_symptom_topic_question layout, which holds a RecyclerView, a
 * DiscreteScrollView inside a LinearLayout, a FloatingActionButton, ImageViews and TextViews. bind
 * resolves each child by ID and stops at the first one missing. It then builds the binding with
 * the root passed twice: once as the private root behind getRoot and once as the public rootView
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActivitySymptomTopicQuestionBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FloatingActionButton btnNext;

  @NonNull
  public final ConstraintLayout clQuestionView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPinky;

  @NonNull
  public final TextView optDesc;

  @NonNull
  public final RecyclerView rcylAnswer;

  /**
   * Filled with the root passed to bind rather than found by a lookup, so it is identical to
   * getRoot() and needs no ID of its own.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spinnerHolder;

  @NonNull
  public final DiscreteScrollView spinnerOptions;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView txtQuestion;

  private ActivitySymptomTopicQuestionBinding(@NonNull ConstraintLayout root,
      @NonNull FloatingActionButton btnNext, @NonNull ConstraintLayout clQuestionView,
      @NonNull ImageView imgBack, @NonNull ImageView imgPinky, @NonNull TextView optDesc,
      @NonNull RecyclerView rcylAnswer, @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout spinnerHolder, @NonNull DiscreteScrollView spinnerOptions,
      @NonNull TextView tvContinue, @NonNull TextView txtQuestion) {
    this.root = root;
    this.btnNext = btnNext;
    this.clQuestionView = clQuestionView;
    this.imgBack = imgBack;
    this.imgPinky = imgPinky;
    this.optDesc = optDesc;
    this.rcylAnswer = rcylAnswer;
    this.rootView = rootView;
    this.spinnerHolder = spinnerHolder;
    this.spinnerOptions = spinnerOptions;
    this.tvContinue = tvContinue;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySymptomTopicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySymptomTopicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. addView below does the attaching and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_symptom_topic_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * In this method, rootView is the argument to search, not the field of the same name.
   */
  @NonNull
  public static ActivitySymptomTopicQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      FloatingActionButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clQuestionView;
      ConstraintLayout clQuestionView = rootView.findViewById(id);
      if (clQuestionView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The layout ID is img_pinky while the field is imgPinky, so searching for the field name
      // would find nothing.
      id = R.id.img_pinky;
      ImageView imgPinky = rootView.findViewById(id);
      if (imgPinky == null) {
        break missingId;
      }

      id = R.id.optDesc;
      TextView optDesc = rootView.findViewById(id);
      if (optDesc == null) {
        break missingId;
      }

      id = R.id.rcylAnswer;
      RecyclerView rcylAnswer = rootView.findViewById(id);
      if (rcylAnswer == null) {
        break missingId;
      }

      // The cast sits partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException before spinnerHolder and the later views are checked, while a missing
      // earlier child is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.spinnerHolder;
      LinearLayout spinnerHolder = rootView.findViewById(id);
      if (spinnerHolder == null) {
        break missingId;
      }

      id = R.id.spinnerOptions;
      // The DiscreteScrollView type comes from the variable, so a view with this ID but of another
      // class fails with a cast error, not the missing-view message.
      DiscreteScrollView spinnerOptions = rootView.findViewById(id);
      if (spinnerOptions == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      // rootView_ fills both the root and rootView positions. Neighbouring parameters share types,
      // so a shifted argument list would still compile.
      return new ActivitySymptomTopicQuestionBinding(rootView_, btnNext,
          clQuestionView, imgBack, imgPinky, optDesc, rcylAnswer, rootView_, spinnerHolder,
          spinnerOptions, tvContinue, txtQuestion);
    }
    // id holds the first ID not found, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
