/*
 * Binds the activity_medical_history layout: a ConstraintLayout root with four TextViews,
 * tvProceed plus txtAnswer, txtAnswer1 and txtAnswer2. inflate creates the view tree and hands its
 * root to bind, which must find all four ids before it returns a binding.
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

public final class ActivityMedicalHistoryBinding implements ViewBinding {
  /**
   * This is the root passed to bind, after its cast to ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtAnswer1;

  @NonNull
  public final TextView txtAnswer2;

  private ActivityMedicalHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProceed, @NonNull TextView txtAnswer, @NonNull TextView txtAnswer1,
      @NonNull TextView txtAnswer2) {
    this.rootView = rootView;
    this.tvProceed = tvProceed;
    this.txtAnswer = txtAnswer;
    this.txtAnswer1 = txtAnswer1;
    this.txtAnswer2 = txtAnswer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; when attaching is asked for, the branch below does it,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medical_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Views are checked in the order tvProceed, txtAnswer, txtAnswer1, txtAnswer2, and the first
      // one not found decides the id named in the exception.
      id = R.id.tvProceed;
      TextView tvProceed = rootView.findViewById(id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextView txtAnswer = rootView.findViewById(id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtAnswer1;
      TextView txtAnswer1 = rootView.findViewById(id);
      if (txtAnswer1 == null) {
        break missingId;
      }

      id = R.id.txtAnswer2;
      TextView txtAnswer2 = rootView.findViewById(id);
      if (txtAnswer2 == null) {
        break missingId;
      }

      return new ActivityMedicalHistoryBinding((ConstraintLayout) rootView, tvProceed, txtAnswer,
          txtAnswer1, txtAnswer2);
    }
    // id still holds the failing lookup, so a layout missing only txtAnswer1 reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
