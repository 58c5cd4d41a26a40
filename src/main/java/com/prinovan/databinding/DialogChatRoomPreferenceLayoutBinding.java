/*
 * Exposes the views of a layout made of an image view, a linear layout and six text views as typed
 * public fields, so callers skip repeated id lookups. The one-argument inflate passes to the
 * three-argument inflate, which passes the inflated root to bind. Callers who already hold a root
 * call bind directly. bind looks up all eight views in a fixed order and builds the instance only
 * when every one is found. A missing view raises an exception, so a constructed binding never
 * holds a null field.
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
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DialogChatRoomPreferenceLayoutBinding implements ViewBinding {
  /**
   * The outer layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final LinearLayout llInterested;

  @NonNull
  public final TextView txtEndometriosis;

  @NonNull
  public final TextView txtPCOS;

  @NonNull
  public final TextView txtPregnancy;

  @NonNull
  public final TextView txtSexualWellness;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Private so that every instance comes from bind, after each view has been found.
   */
  private DialogChatRoomPreferenceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancel, @NonNull TextView lblTitle, @NonNull LinearLayout llInterested,
      @NonNull TextView txtEndometriosis, @NonNull TextView txtPCOS, @NonNull TextView txtPregnancy,
      @NonNull TextView txtSexualWellness, @NonNull TextView txtSubmit) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.lblTitle = lblTitle;
    this.llInterested = llInterested;
    this.txtEndometriosis = txtEndometriosis;
    this.txtPCOS = txtPCOS;
    this.txtPregnancy = txtPregnancy;
    this.txtSexualWellness = txtSexualWellness;
    this.txtSubmit = txtSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, so the root's layout_
   * attributes from the XML are dropped. The caller sizes the returned view when it places it.
   */
  @NonNull
  public static DialogChatRoomPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatRoomPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The parent is used only to build
    // the root's layout params, and the root is added by hand below. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_chat_room_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRoomPreferenceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed. Only a run
    // in which all eight lookups succeed reaches the return.
    missingId: {
      id = R.id.imgCancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = rootView.findViewById(id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.llInterested;
      LinearLayout llInterested = rootView.findViewById(id);
      if (llInterested == null) {
        break missingId;
      }

      id = R.id.txtEndometriosis;
      TextView txtEndometriosis = rootView.findViewById(id);
      if (txtEndometriosis == null) {
        break missingId;
      }

      id = R.id.txtPCOS;
      TextView txtPCOS = rootView.findViewById(id);
      if (txtPCOS == null) {
        break missingId;
      }

      id = R.id.txtPregnancy;
      TextView txtPregnancy = rootView.findViewById(id);
      if (txtPregnancy == null) {
        break missingId;
      }

      id = R.id.txtSexualWellness;
      TextView txtSexualWellness = rootView.findViewById(id);
      if (txtSexualWellness == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      TextView txtSubmit = rootView.findViewById(id);
      if (txtSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a RelativeLayout. Any other root type
      // throws ClassCastException here, not the missing-view exception.
      return new DialogChatRoomPreferenceLayoutBinding((RelativeLayout) rootView, imgCancel,
          lblTitle, llInterested, txtEndometriosis, txtPCOS, txtPregnancy, txtSexualWellness,
          txtSubmit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message. Because the lookups run in the order above, only the
    // first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
