/*
 * Holds the RelativeLayout root of an inflated raw_popup_layout together with its card, icon and
 * name views. The inflate overloads create the view tree and delegate to bind. bind looks up each
 * child in turn and either constructs the holder or throws for the first id that is missing.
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
 * Construction goes through bind, which checks that all three child views exist before the private
 * constructor runs.
 */
public final class RawPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardDropDown;

  @NonNull
  public final ImageView imgDropIcn;

  @NonNull
  public final TextView txtName;

  private RawPopupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardDropDown,
      @NonNull ImageView imgDropIcn, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.cardDropDown = cardDropDown;
    this.imgDropIcn = imgDropIcn;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result stands alone until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still attaching false lets the root take layout params sized for
    // that container; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.raw_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the missing view.
    int id;
    missingId: {
      id = R.id.card_drop_down;
      CardView cardDropDown = rootView.findViewById(id);
      if (cardDropDown == null) {
        break missingId;
      }

      id = R.id.img_drop_icn;
      ImageView imgDropIcn = rootView.findViewById(id);
      if (imgDropIcn == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast fails.
      return new RawPopupLayoutBinding((RelativeLayout) rootView, cardDropDown, imgDropIcn, txtName);
    }
    // Reached only through a break, so id names the lookup that returned null; if card_drop_down
    // is missing, the exception names card_drop_down and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
