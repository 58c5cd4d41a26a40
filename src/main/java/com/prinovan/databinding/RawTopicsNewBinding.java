/*
 * Binds the raw_topics_new layout, whose root is a CardView containing one TextView. inflate
 * creates the tree and hands its root to bind. bind reuses the root as llTopics and looks up only
 * txtTopic, throwing a NullPointerException if txtTopic is absent.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawTopicsNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching by id.
   */
  @NonNull
  public final CardView llTopics;

  @NonNull
  public final TextView txtTopic;

  private RawTopicsNewBinding(@NonNull CardView rootView, @NonNull CardView llTopics,
      @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.llTopics = llTopics;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RawTopicsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawTopicsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.raw_topics_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawTopicsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even if txtTopic exists.
      CardView llTopics = (CardView) rootView;

      // txtTopic is the only id checked, so it is the only name the exception below can report.
      id = R.id.txtTopic;
      TextView txtTopic = rootView.findViewById(id);
      if (txtTopic == null) {
        break missingId;
      }

      return new RawTopicsNewBinding((CardView) rootView, llTopics, txtTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
