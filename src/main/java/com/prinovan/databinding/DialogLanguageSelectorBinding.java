/*
 * Exposes a layout with a heading text view, a RecyclerView and a submit text view as typed
 * fields. The inflate methods inflate the layout and pass the root to bind. bind finds the three
 * views in order, constructs the binding only if all exist, and otherwise throws with the first
 * missing view's id name.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogLanguageSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblChooseLanguage;

  @NonNull
  public final RecyclerView rcylLanguage;

  @NonNull
  public final TextView txtSubmit;

  private DialogLanguageSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblChooseLanguage, @NonNull RecyclerView rcylLanguage,
      @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.lblChooseLanguage = lblChooseLanguage;
    this.rcylLanguage = rcylLanguage;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based layout params without adding it.
    // addView below performs the attach and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break exits with id still set to the view that was not found. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.lblChooseLanguage;
      TextView lblChooseLanguage = rootView.findViewById(id);
      if (lblChooseLanguage == null) {
        break missingId;
      }

      id = R.id.rcylLanguage;
      // findViewById's result is cast to RecyclerView on assignment. A view of another type under
      // this id throws ClassCastException here.
      RecyclerView rcylLanguage = rootView.findViewById(id);
      if (rcylLanguage == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLanguageSelectorBinding((RelativeLayout) rootView, lblChooseLanguage,
          rcylLanguage, txtSubmit);
    }
    // Converts the numeric id into its package:type/name string so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
