/*
 * Binds the raw_symptoms layout, whose root is a RelativeLayout, to four typed view fields.
 * Inflation goes through inflate, which hands the root to bind. bind finds the children by id in a
 * fixed order and throws a NullPointerException naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawSymptomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCheckMark;

  @NonNull
  public final ImageView imgSymptoms;

  /**
   * relaSymptoms is a RelativeLayout found by id under the root, not the root itself, so it is a
   * different object from getRoot().
   */
  @NonNull
  public final RelativeLayout relaSymptoms;

  @NonNull
  public final TextView tvSymptomName;

  private RawSymptomsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheckMark,
      @NonNull ImageView imgSymptoms, @NonNull RelativeLayout relaSymptoms,
      @NonNull TextView tvSymptomName) {
    this.rootView = rootView;
    this.imgCheckMark = imgCheckMark;
    this.imgSymptoms = imgSymptoms;
    this.relaSymptoms = relaSymptoms;
    this.tvSymptomName = tvSymptomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached below only if
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.raw_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawSymptomsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so the constructor runs only when all four views
    // exist.
    missingId: {
      id = R.id.img_checkMark;
      ImageView imgCheckMark = rootView.findViewById(id);
      if (imgCheckMark == null) {
        break missingId;
      }

      id = R.id.img_symptoms;
      ImageView imgSymptoms = rootView.findViewById(id);
      if (imgSymptoms == null) {
        break missingId;
      }

      id = R.id.rela_symptoms;
      RelativeLayout relaSymptoms = rootView.findViewById(id);
      if (relaSymptoms == null) {
        break missingId;
      }

      id = R.id.tvSymptomName;
      TextView tvSymptomName = rootView.findViewById(id);
      if (tvSymptomName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new RawSymptomsBinding((RelativeLayout) rootView, imgCheckMark, imgSymptoms,
          relaSymptoms, tvSymptomName);
    }
    // The resource name of the last id tried is used, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
