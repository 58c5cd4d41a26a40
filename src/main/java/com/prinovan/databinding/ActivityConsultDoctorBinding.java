/*
 * Binds the activity_consult_doctor layout and exposes its back image, its RecyclerView and its
 * two text views as final fields. The inflate overloads turn the layout resource into views and
 * pass the top view to bind. bind resolves the four children by ID, then wraps them together with
 * the top view cast to ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Only bind can construct an instance, so every binding has passed the lookup of all four views.
 */
public final class ActivityConsultDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rvConsultDoctor;

  @NonNull
  public final TextView tvConsult;

  @NonNull
  public final TextView txtMain;

  private ActivityConsultDoctorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView rvConsultDoctor,
      @NonNull TextView tvConsult, @NonNull TextView txtMain) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvConsultDoctor = rvConsultDoctor;
    this.tvConsult = tvConsult;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsultDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the top view gets no layout
    // parameters from a parent until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_consult_doctor, parent, false);
    if (attachToParent) {
      // parent is marked Nullable in the signature, but this branch uses it directly, so
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the most recent lookup, which is what the code after the block
    // reports when a break fires.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvConsultDoctor;
      RecyclerView rvConsultDoctor = rootView.findViewById(id);
      if (rvConsultDoctor == null) {
        break missingId;
      }

      id = R.id.tvConsult;
      TextView tvConsult = rootView.findViewById(id);
      if (tvConsult == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = rootView.findViewById(id);
      if (txtMain == null) {
        break missingId;
      }

      return new ActivityConsultDoctorBinding((ConstraintLayout) rootView, imgBack,
          rvConsultDoctor, tvConsult, txtMain);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
