/*
 * Binds the activity_diagnostic_2 layout, so callers get typed handles to the back image, the
 * view-more row and its label, the results ViewPager and the PDF download text. inflate creates
 * the tree from the layout and calls bind. bind finds the five children by ID in order and builds
 * the binding only when every one is present; otherwise it throws a NullPointerException carrying
 * the resource name of the missing ID. getRoot returns the ConstraintLayout top view.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinovan.R;

public final class ActivityDiagnostic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Field names are camelCase forms of the layout IDs, as bind shows: lay_ViewMore becomes
   * layViewMore and tv_download_PDF becomes tvDownloadPDF.
   */
  @NonNull
  public final LinearLayout layViewMore;

  @NonNull
  public final ViewPager pagerResults;

  @NonNull
  public final TextView tvDownloadPDF;

  @NonNull
  public final TextView txtViewMore;

  private ActivityDiagnostic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull LinearLayout layViewMore,
      @NonNull ViewPager pagerResults, @NonNull TextView tvDownloadPDF,
      @NonNull TextView txtViewMore) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layViewMore = layViewMore;
    this.pagerResults = pagerResults;
    this.tvDownloadPDF = tvDownloadPDF;
    this.txtViewMore = txtViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnostic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnostic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for the top view's layout parameters; attaching
    // happens separately, so the returned root is never the parent.
    View root = inflater.inflate(R.layout.activity_diagnostic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnostic2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // If this view is absent, the break leaves id equal to R.id.lay_ViewMore, so the exception
      // message names lay_ViewMore rather than the field name layViewMore.
      id = R.id.lay_ViewMore;
      LinearLayout layViewMore = rootView.findViewById(id);
      if (layViewMore == null) {
        break missingId;
      }

      id = R.id.pagerResults;
      ViewPager pagerResults = rootView.findViewById(id);
      if (pagerResults == null) {
        break missingId;
      }

      // The same holds here: a failure reports tv_download_PDF, the underscored ID, not
      // tvDownloadPDF.
      id = R.id.tv_download_PDF;
      TextView tvDownloadPDF = rootView.findViewById(id);
      if (tvDownloadPDF == null) {
        break missingId;
      }

      id = R.id.txtViewMore;
      TextView txtViewMore = rootView.findViewById(id);
      if (txtViewMore == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast of rootView to
      // ConstraintLayout is the last check that can fail.
      return new ActivityDiagnostic2Binding((ConstraintLayout) rootView, imgBack, layViewMore,
          pagerResults, tvDownloadPDF, txtViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
