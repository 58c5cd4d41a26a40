/*
 * Binds the activity_what_happens layout, exposing a container, the list inside it, a proceed text
 * and a main text. Each inflate overload inflates the layout and ends in bind. bind finds the four
 * children under the root in order and builds the object only if all exist; otherwise it throws
 * with the first missing id's resource name.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityWhatHappensBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layRecyclerview;

  /**
   * bind only finds this list; a caller must give it an adapter and layout manager before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvWhatHappen;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView txtMain;

  /**
   * Private, so an instance exists only after bind has found every argument.
   */
  private ActivityWhatHappensBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layRecyclerview, @NonNull RecyclerView rvWhatHappen,
      @NonNull TextView tvProceed, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.layRecyclerview = layRecyclerview;
    this.rvWhatHappen = rvWhatHappen;
    this.tvProceed = tvProceed;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatHappensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatHappensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the choice is made by attachToParent; true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_what_happens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatHappensBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.layRecyclerview;
      LinearLayout layRecyclerview = rootView.findViewById(id);
      if (layRecyclerview == null) {
        break missingId;
      }

      id = R.id.rvWhatHappen;
      RecyclerView rvWhatHappen = rootView.findViewById(id);
      if (rvWhatHappen == null) {
        break missingId;
      }

      id = R.id.tvProceed;
      TextView tvProceed = rootView.findViewById(id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = rootView.findViewById(id);
      if (txtMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException here even
      // though all four lookups passed.
      return new ActivityWhatHappensBinding((ConstraintLayout) rootView, layRecyclerview,
          rvWhatHappen, tvProceed, txtMain);
    }
    // For example, if tvProceed is missing, layRecyclerview and rvWhatHappen are found first, then
    // id is R.id.tvProceed when the block is left, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
