/*
 * Binds the custom_progressbar layout, a LinearLayout root with a single TextView under the id
 * txtMessage. The same id is used in chat_message_date, but findViewById searches only the given
 * root and its descendants, so each binding resolves the view in its own tree.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class CustomProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMessage;

  private CustomProgressbarBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the XML root's layout attributes have no container to build layout
    // params from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtMessage;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this is reached only after
      // txtMessage is found.
      return new CustomProgressbarBinding((LinearLayout) rootView, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
