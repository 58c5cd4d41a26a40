/*
 * Binds the activity_track_symptoms layout into one object: a header with back and calendar
 * controls, a date row, labels and lists for flow, sex, vaginal discharge and other symptoms, and
 * a bottom bar with cancel and save texts. Both inflate overloads create the tree and pass its
 * root to bind. bind runs twenty lookups under that root in a fixed order, stops at the first one
 * missing and throws with its resource name. Only when all succeed does it call the private
 * constructor, so every field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityTrackSymptomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exFlow;

  @NonNull
  public final TextView exMonthText;

  @NonNull
  public final TextView exOtherSymptoms;

  @NonNull
  public final TextView exSex;

  @NonNull
  public final TextView exTrackSymptoms;

  @NonNull
  public final TextView exVaginalDischarge;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final RelativeLayout layRelaHeader;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RelativeLayout relaBack;

  @NonNull
  public final RelativeLayout relaBottomBar;

  @NonNull
  public final RelativeLayout relaCalendar;

  /**
   * One of four RecyclerView fields; bind attaches no adapter or layout manager, so a caller must
   * set them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvFlow;

  @NonNull
  public final RecyclerView rvOtherSymptoms;

  @NonNull
  public final RecyclerView rvSex;

  @NonNull
  public final RecyclerView rvVaginalDischarge;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Holds the date text shown in the date row; bind only finds it and sets no text.
   */
  @NonNull
  public final TextView tvTodayDate;

  /**
   * Parameters follow the order of the lookups in bind; adding a view to this binding needs a new
   * field, parameter, assignment and lookup together.
   */
  private ActivityTrackSymptomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exFlow, @NonNull TextView exMonthText, @NonNull TextView exOtherSymptoms,
      @NonNull TextView exSex, @NonNull TextView exTrackSymptoms,
      @NonNull TextView exVaginalDischarge, @NonNull ImageView imgBack,
      @NonNull ImageView imgCalendar, @NonNull RelativeLayout layRelaHeader,
      @NonNull LinearLayout linDate, @NonNull RelativeLayout relaBack,
      @NonNull RelativeLayout relaBottomBar, @NonNull RelativeLayout relaCalendar,
      @NonNull RecyclerView rvFlow, @NonNull RecyclerView rvOtherSymptoms,
      @NonNull RecyclerView rvSex, @NonNull RecyclerView rvVaginalDischarge,
      @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvTodayDate) {
    this.rootView = rootView;
    this.exFlow = exFlow;
    this.exMonthText = exMonthText;
    this.exOtherSymptoms = exOtherSymptoms;
    this.exSex = exSex;
    this.exTrackSymptoms = exTrackSymptoms;
    this.exVaginalDischarge = exVaginalDischarge;
    this.imgBack = imgBack;
    this.imgCalendar = imgCalendar;
    this.layRelaHeader = layRelaHeader;
    this.linDate = linDate;
    this.relaBack = relaBack;
    this.relaBottomBar = relaBottomBar;
    this.relaCalendar = relaCalendar;
    this.rvFlow = rvFlow;
    this.rvOtherSymptoms = rvOtherSymptoms;
    this.rvSex = rvSex;
    this.rvVaginalDischarge = rvVaginalDischarge;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTodayDate = tvTodayDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_track_symptoms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackSymptomsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block if the view is
    // absent, so the code after the block always sees the id that failed.
    missingId: {
      id = R.id.exFlow;
      TextView exFlow = rootView.findViewById(id);
      if (exFlow == null) {
        break missingId;
      }

      id = R.id.exMonthText;
      TextView exMonthText = rootView.findViewById(id);
      if (exMonthText == null) {
        break missingId;
      }

      id = R.id.exOtherSymptoms;
      TextView exOtherSymptoms = rootView.findViewById(id);
      if (exOtherSymptoms == null) {
        break missingId;
      }

      id = R.id.exSex;
      TextView exSex = rootView.findViewById(id);
      if (exSex == null) {
        break missingId;
      }

      id = R.id.exTrackSymptoms;
      TextView exTrackSymptoms = rootView.findViewById(id);
      if (exTrackSymptoms == null) {
        break missingId;
      }

      id = R.id.exVaginalDischarge;
      TextView exVaginalDischarge = rootView.findViewById(id);
      if (exVaginalDischarge == null) {
        break missingId;
      }

      // Looked up by a numeric literal instead of an R.id field; an absence here is reported by
      // resolving that same number.
      id = 2131362251;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = rootView.findViewById(id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.lay_relaHeader;
      RelativeLayout layRelaHeader = rootView.findViewById(id);
      if (layRelaHeader == null) {
        break missingId;
      }

      id = R.id.lin_date;
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      // Unlike most ids in this method, this one is written without an underscore, and the lookup
      // matches the id exactly as it appears in the layout.
      id = R.id.relaBack;
      RelativeLayout relaBack = rootView.findViewById(id);
      if (relaBack == null) {
        break missingId;
      }

      id = R.id.rela_bottomBar;
      RelativeLayout relaBottomBar = rootView.findViewById(id);
      if (relaBottomBar == null) {
        break missingId;
      }

      id = R.id.rela_calendar;
      RelativeLayout relaCalendar = rootView.findViewById(id);
      if (relaCalendar == null) {
        break missingId;
      }

      id = R.id.rvFlow;
      RecyclerView rvFlow = rootView.findViewById(id);
      if (rvFlow == null) {
        break missingId;
      }

      id = R.id.rvOtherSymptoms;
      RecyclerView rvOtherSymptoms = rootView.findViewById(id);
      if (rvOtherSymptoms == null) {
        break missingId;
      }

      id = R.id.rvSex;
      RecyclerView rvSex = rootView.findViewById(id);
      if (rvSex == null) {
        break missingId;
      }

      id = R.id.rvVaginalDischarge;
      RecyclerView rvVaginalDischarge = rootView.findViewById(id);
      if (rvVaginalDischarge == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twenty views were found under this
      // root.
      id = R.id.tvTodayDate;
      TextView tvTodayDate = rootView.findViewById(id);
      if (tvTodayDate == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every lookup succeeds.
      return new ActivityTrackSymptomsBinding((ConstraintLayout) rootView, exFlow, exMonthText,
          exOtherSymptoms, exSex, exTrackSymptoms, exVaginalDischarge, imgBack, imgCalendar,
          layRelaHeader, linDate, relaBack, relaBottomBar, relaCalendar, rvFlow, rvOtherSymptoms,
          rvSex, rvVaginalDischarge, tvCancel, tvSave, tvTodayDate);
    }
    // For example, if the layout lacks rvSex, the lookups for exFlow through rvOtherSymptoms pass,
    // the rvSex lookup breaks out, and the message names R.id.rvSex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
