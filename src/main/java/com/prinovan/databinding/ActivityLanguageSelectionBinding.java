/*
 * Holds typed references to the views of the activity_language_selection layout: a
 * ConstraintLayout root, three TextViews and one RecyclerView. Both inflate overloads build the
 * view tree and end in bind, and callers can also pass an already inflated root to bind directly.
 * bind finds every view before any instance exists, so a returned binding has all its fields set.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept as the ConstraintLayout it was cast to, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lbl2;

  @NonNull
  public final TextView lblChooseLanguage;

  @NonNull
  public final RecyclerView rcylLanguage;

  @NonNull
  public final TextView txtSubmit;

  private ActivityLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lbl2, @NonNull TextView lblChooseLanguage,
      @NonNull RecyclerView rcylLanguage, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.lbl2 = lbl2;
    this.lblChooseLanguage = lblChooseLanguage;
    this.rcylLanguage = rcylLanguage;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can use the parent for layout params
    // while the branch below does the attaching.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lbl2;
      TextView lbl2 = rootView.findViewById(id);
      if (lbl2 == null) {
        break missingId;
      }

      id = R.id.lblChooseLanguage;
      TextView lblChooseLanguage = rootView.findViewById(id);
      if (lblChooseLanguage == null) {
        break missingId;
      }

      id = R.id.rcylLanguage;
      RecyclerView rcylLanguage = rootView.findViewById(id);
      if (rcylLanguage == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, lbl2,
          lblChooseLanguage, rcylLanguage, txtSubmit);
    }
    // This is reached only through a break, so id holds the first id in lookup order that had no
    // view; if both rcylLanguage and txtSubmit are absent, rcylLanguage is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
