/*
 * Binds the row_diagnostic_result2 layout, a LinearLayout root with a description and a heading
 * TextView, to typed fields. inflate creates the tree and passes its root to bind. bind resolves
 * both children by id and fails with a NullPointerException naming whichever one is missing first.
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

public final class RowDiagnosticResult2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtHeading;

  private RowDiagnosticResult2Binding(@NonNull LinearLayout rootView, @NonNull TextView txtDesc,
      @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtHeading = txtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiagnosticResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attaching; the
    // caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiagnosticResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than parent because attachToRoot is false, and bind
    // relies on that.
    View root = inflater.inflate(R.layout.row_diagnostic_result2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiagnosticResult2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is txtDesc then txtHeading, which decides which id the error reports when
      // both are missing.
      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtHeading;
      TextView txtHeading = rootView.findViewById(id);
      if (txtHeading == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a root of another type.
      return new RowDiagnosticResult2Binding((LinearLayout) rootView, txtDesc, txtHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
