/*
 * Wraps the raw_freque_asked_que layout: a RelativeLayout root, available through getRoot() and as
 * bg, with a LinearLayout and two TextViews found by ID. inflate builds the tree and delegates to
 * bind, which resolves the three children in order and throws at the first missing one.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawFrequeAskedQueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final LinearLayout layTxt;

  @NonNull
  public final TextView txtQue;

  @NonNull
  public final TextView txtQueAns;

  /**
   * bind passes the same object as both rootView and bg, so the constructor stores one view under
   * two names.
   */
  private RawFrequeAskedQueBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull LinearLayout layTxt, @NonNull TextView txtQue, @NonNull TextView txtQueAns) {
    this.rootView = rootView;
    this.bg = bg;
    this.layTxt = layTxt;
    this.txtQue = txtQue;
    this.txtQueAns = txtQueAns;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawFrequeAskedQueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawFrequeAskedQueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.raw_freque_asked_que, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawFrequeAskedQueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout bg = (RelativeLayout) rootView;

      // R.id.lay_txt is also looked up by other bindings in this package; findViewById only
      // searches this rootView, so it resolves to the view in this tree.
      id = R.id.lay_txt;
      LinearLayout layTxt = (LinearLayout) rootView.findViewById(id);
      if (layTxt == null) {
        break missingId;
      }

      id = R.id.txtQue;
      TextView txtQue = (TextView) rootView.findViewById(id);
      if (txtQue == null) {
        break missingId;
      }

      id = R.id.txtQueAns;
      TextView txtQueAns = (TextView) rootView.findViewById(id);
      if (txtQueAns == null) {
        break missingId;
      }

      return new RawFrequeAskedQueBinding((RelativeLayout) rootView, bg, layTxt, txtQue, txtQueAns);
    }
    // If lay_txt and txtQue were both missing, id would be R.id.lay_txt, because the block stops
    // at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
