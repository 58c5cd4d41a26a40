/*
 * Binds the activity_topic_questions layout. It holds question controls like those of
 * ActivitySymptomTopicQuestionBinding, without tvContinue and with txtQuestion1, plus an AdView
 * inside a RelativeLayout. bind resolves the eleven children by ID in field order. It then either
 * builds the binding, using the root for both root and rootView, or throws with the first missing
 * ID.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActivityTopicQuestionsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same ConstraintLayout as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The binding only holds this reference; nothing here loads or configures an ad.
   */
  @NonNull
  public final AdView adView;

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

  @NonNull
  public final RelativeLayout relaAds;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout spinnerHolder;

  @NonNull
  public final DiscreteScrollView spinnerOptions;

  @NonNull
  public final TextView txtQuestion1;

  private ActivityTopicQuestionsBinding(@NonNull ConstraintLayout root, @NonNull AdView adView,
      @NonNull FloatingActionButton btnNext, @NonNull ConstraintLayout clQuestionView,
      @NonNull ImageView imgBack, @NonNull ImageView imgPinky, @NonNull TextView optDesc,
      @NonNull RecyclerView rcylAnswer, @NonNull RelativeLayout relaAds,
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout spinnerHolder,
      @NonNull DiscreteScrollView spinnerOptions, @NonNull TextView txtQuestion1) {
    this.root = root;
    this.adView = adView;
    this.btnNext = btnNext;
    this.clQuestionView = clQuestionView;
    this.imgBack = imgBack;
    this.imgPinky = imgPinky;
    this.optDesc = optDesc;
    this.rcylAnswer = rcylAnswer;
    this.relaAds = relaAds;
    this.rootView = rootView;
    this.spinnerHolder = spinnerHolder;
    this.spinnerOptions = spinnerOptions;
    this.txtQuestion1 = txtQuestion1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopicQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only. The later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here rootView is the view to search, distinct from the field of the same name that is filled
   * from it.
   */
  @NonNull
  public static ActivityTopicQuestionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // adView is looked up first, so if it is absent the error names it even when other views are
      // missing too.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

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

      // The layout ID is rela_ads while the field is relaAds, so the two names differ in form.
      id = R.id.rela_ads;
      RelativeLayout relaAds = rootView.findViewById(id);
      if (relaAds == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after the eight children above are
      // found but before spinnerHolder, spinnerOptions and txtQuestion1 are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.spinnerHolder;
      LinearLayout spinnerHolder = rootView.findViewById(id);
      if (spinnerHolder == null) {
        break missingId;
      }

      id = R.id.spinnerOptions;
      DiscreteScrollView spinnerOptions = rootView.findViewById(id);
      if (spinnerOptions == null) {
        break missingId;
      }

      id = R.id.txtQuestion1;
      TextView txtQuestion1 = rootView.findViewById(id);
      if (txtQuestion1 == null) {
        break missingId;
      }

      // rootView_ fills both the root and rootView positions. Several neighbouring parameters
      // share a type, so a reordered list still compiles and swaps views.
      return new ActivityTopicQuestionsBinding(rootView_, adView, btnNext,
          clQuestionView, imgBack, imgPinky, optDesc, rcylAnswer, relaAds, rootView_, spinnerHolder,
          spinnerOptions, txtQuestion1);
    }
    // id holds the ID at the break, and getResourceName gives the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
