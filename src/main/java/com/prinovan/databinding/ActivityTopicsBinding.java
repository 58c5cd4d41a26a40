/*
 * Binds the views of the activity_topics layout into one object of typed, non-null references, so
 * a caller inflates or binds once and then reaches the header container, back image, topics list
 * and text through fields. Both inflate overloads end in bind. bind searches under the given root
 * for each child by id and builds the instance only when all four are found; otherwise it throws,
 * naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStep1;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcylTopics;

  @NonNull
  public final TextView txtAllTopics1;

  private ActivityTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStep1, @NonNull ImageView imgBack,
      @NonNull RecyclerView rcylTopics, @NonNull TextView txtAllTopics1) {
    this.rootView = rootView;
    this.clStep1 = clStep1;
    this.imgBack = imgBack;
    this.rcylTopics = rcylTopics;
    this.txtAllTopics1 = txtAllTopics1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters but does not
    // add the view; the add happens below, so passing true requires a non-null parent or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.clStep1;
      ConstraintLayout clStep1 = rootView.findViewById(id);
      if (clStep1 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcylTopics;
      RecyclerView rcylTopics = rootView.findViewById(id);
      if (rcylTopics == null) {
        break missingId;
      }

      id = R.id.txtAllTopics1;
      TextView txtAllTopics1 = rootView.findViewById(id);
      if (txtAllTopics1 == null) {
        break missingId;
      }

      // The root itself is cast, so bind throws ClassCastException if the given view is not a
      // ConstraintLayout, even when every child is present.
      return new ActivityTopicsBinding((ConstraintLayout) rootView, clStep1, imgBack, rcylTopics,
          txtAllTopics1);
    }
    // Reached only through a break, with id still holding the lookup that failed: if imgBack is
    // absent, id is R.id.imgBack and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
