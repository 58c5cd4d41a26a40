/*
 * Binds the raw_questions layout, a RelativeLayout root with an image, a card and a text view, to
 * typed final fields. Callers either inflate through this class or pass an existing root to bind.
 * bind checks the three children in order and returns a holder only when all are found; otherwise
 * it throws with the missing id's resource name.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Its private constructor is called only from bind after every lookup has succeeded.
 */
public final class RawQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgQue;

  @NonNull
  public final CardView layCard;

  @NonNull
  public final TextView tvQue;

  private RawQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgQue,
      @NonNull CardView layCard, @NonNull TextView tvQue) {
    this.rootView = rootView;
    this.imgQue = imgQue;
    this.layCard = layCard;
    this.tvQue = tvQue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout params are derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the root is added to the parent
    // afterwards, which makes a null parent fail when attachToParent is true.
    View root = inflater.inflate(R.layout.raw_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      id = R.id.img_que;
      ImageView imgQue = rootView.findViewById(id);
      if (imgQue == null) {
        break missingId;
      }

      id = R.id.lay_card;
      CardView layCard = rootView.findViewById(id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.tv_que;
      TextView tvQue = rootView.findViewById(id);
      if (tvQue == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; a different root type throws
      // ClassCastException.
      return new RawQuestionsBinding((RelativeLayout) rootView, imgQue, layCard, tvQue);
    }
    // Example: with img_que present but lay_card missing, id is R.id.lay_card, and tv_que is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
