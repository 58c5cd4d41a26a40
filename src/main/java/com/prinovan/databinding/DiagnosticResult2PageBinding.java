/*
 * Binds the diagnostic_result2_page layout, a NestedScrollView root holding a RecyclerView and a
 * TextView found by id, to typed fields. inflate creates the tree and passes it to bind. bind
 * resolves rcylResults, then txtMainMsg, and throws a NullPointerException naming the first id it
 * cannot find. Both fields are therefore non-null whenever an instance exists.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class DiagnosticResult2PageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rcylResults;

  @NonNull
  public final TextView txtMainMsg;

  private DiagnosticResult2PageBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rcylResults, @NonNull TextView txtMainMsg) {
    this.rootView = rootView;
    this.rcylResults = rcylResults;
    this.txtMainMsg = txtMainMsg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticResult2PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticResult2PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. attachToRoot is false,
    // so attaching is left to addView below.
    View root = inflater.inflate(R.layout.diagnostic_result2_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticResult2PageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcylResults;
      // Checked before txtMainMsg, so if both are absent only rcylResults is named in the error.
      RecyclerView rcylResults = rootView.findViewById(id);
      if (rcylResults == null) {
        break missingId;
      }

      id = R.id.txtMainMsg;
      TextView txtMainMsg = rootView.findViewById(id);
      if (txtMainMsg == null) {
        break missingId;
      }

      // The NestedScrollView cast comes after both lookups have succeeded.
      return new DiagnosticResult2PageBinding((NestedScrollView) rootView, rcylResults,
          txtMainMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
