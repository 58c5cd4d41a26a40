/*
 * Binds the row_spinner_option_horizontal layout, a RelativeLayout root with a single TextView.
 * inflate creates the layout and passes its root to bind. bind finds txtOpt by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RowSpinnerOptionHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtOpt;

  private RowSpinnerOptionHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtOpt) {
    this.rootView = rootView;
    this.txtOpt = txtOpt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row's own root. The optional parent
    // contributes only layout params until addView.
    View root = inflater.inflate(R.layout.row_spinner_option_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerOptionHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself, so a root carrying this id would be returned as
      // txtOpt if it were a TextView.
      id = R.id.txtOpt;
      TextView txtOpt = rootView.findViewById(id);
      if (txtOpt == null) {
        break missingId;
      }

      // Reached only when txtOpt was found; the root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new RowSpinnerOptionHorizontalBinding((RelativeLayout) rootView, txtOpt);
    }
    // With a single lookup, the message always names txtOpt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
