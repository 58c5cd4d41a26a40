/*
 * Binds the activity_diagnostic_result_1 layout and gives typed access to two images, a
 * NestedScrollView, two text views and the top view itself. inflate builds the tree and passes its
 * top view to bind, which looks up the children by ID and throws a NullPointerException naming the
 * first one missing. The top view is stored twice: privately as root, which getRoot returns, and
 * publicly as rootView. Both fields hold the same object, the view passed to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityDiagnosticResult1Binding implements ViewBinding {
  /**
   * Named root so it does not clash with the public rootView field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPinky;

  /**
   * The same object as root: bind casts the view it was given once for this field and once again
   * for root, with no lookup by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollBar;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTellMeMore;

  private ActivityDiagnosticResult1Binding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgBack, @NonNull ImageView imgPinky,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollBar,
      @NonNull TextView txtResult, @NonNull TextView txtTellMeMore) {
    this.root = root;
    this.imgBack = imgBack;
    this.imgPinky = imgPinky;
    this.rootView = rootView;
    this.scrollBar = scrollBar;
    this.txtResult = txtResult;
    this.txtTellMeMore = txtTellMeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDiagnosticResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosticResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diagnostic_result_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosticResult1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPinky;
      ImageView imgPinky = rootView.findViewById(id);
      if (imgPinky == null) {
        break missingId;
      }

      // There is no findViewById and no null check here, because the top view itself fills
      // rootView, so this step cannot trigger the break. The cast throws ClassCastException at
      // once if the top view is not a ConstraintLayout, before scroll_bar is searched.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The ID is scroll_bar while the field is scrollBar, so a failure message names scroll_bar.
      id = R.id.scroll_bar;
      NestedScrollView scrollBar = rootView.findViewById(id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtTellMeMore;
      TextView txtTellMeMore = rootView.findViewById(id);
      if (txtTellMeMore == null) {
        break missingId;
      }

      // Passes rootView cast for the private root and rootView1 for the public field, the same
      // instance both times.
      return new ActivityDiagnosticResult1Binding((ConstraintLayout) rootView, imgBack, imgPinky,
          rootView1, scrollBar, txtResult, txtTellMeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
