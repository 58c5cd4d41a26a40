/*
 * Binds the activity_track_calendar layout: a month calendar view, header texts, a back control, a
 * date row, a legend and a bottom bar with cancel and save texts. The inflate overloads create the
 * view tree and hand it to bind. bind looks up each child under the root in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. The legend is not
 * bound as a single view but as a nested layout, so bind wraps it in its own
 * CalendarDayLegendBinding and this object exposes it as a sub-binding.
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
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.kizitonwose.calendarview.CalendarView;

public final class ActivityTrackCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalendarView calendarMonth;

  @NonNull
  public final TextView exOneMonthText;

  @NonNull
  public final TextView exYearText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layLinSummary;

  @NonNull
  public final RelativeLayout layRelaHeader;

  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RelativeLayout relaBack;

  @NonNull
  public final RelativeLayout relaBottomBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * each lookup has succeeded.
   */
  private ActivityTrackCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarView calendarMonth, @NonNull TextView exOneMonthText,
      @NonNull TextView exYearText, @NonNull ImageView imgBack,
      @NonNull LinearLayout layLinSummary, @NonNull RelativeLayout layRelaHeader,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull LinearLayout linDate,
      @NonNull RelativeLayout relaBack, @NonNull RelativeLayout relaBottomBar,
      @NonNull TextView tvCancel, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.calendarMonth = calendarMonth;
    this.exOneMonthText = exOneMonthText;
    this.exYearText = exYearText;
    this.imgBack = imgBack;
    this.layLinSummary = layLinSummary;
    this.layRelaHeader = layRelaHeader;
    this.legendLayout = legendLayout;
    this.linDate = linDate;
    this.relaBack = relaBack;
    this.relaBottomBar = relaBottomBar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater; passing
    // true with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_track_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackCalendarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path, leaving id set to the value that failed.
    missingId: {
      id = R.id.calendarMonth;
      CalendarView calendarMonth = rootView.findViewById(id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.exOneMonthText;
      TextView exOneMonthText = rootView.findViewById(id);
      if (exOneMonthText == null) {
        break missingId;
      }

      id = R.id.exYearText;
      TextView exYearText = rootView.findViewById(id);
      if (exYearText == null) {
        break missingId;
      }

      // This lookup uses a numeric literal rather than an R.id field; if no view under the root
      // has it, the error path resolves that same number.
      id = 2131362251;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lay_linSummary;
      LinearLayout layLinSummary = rootView.findViewById(id);
      if (layLinSummary == null) {
        break missingId;
      }

      id = R.id.lay_relaHeader;
      RelativeLayout layRelaHeader = rootView.findViewById(id);
      if (layRelaHeader == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      // Found as a plain View and handed to CalendarDayLegendBinding.bind, which does its own work
      // inside that subtree; nothing here catches an exception from that call, so it leaves this
      // method unchanged.
      View legendLayout = rootView.findViewById(id);
      if (legendLayout == null) {
        break missingId;
      }
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.lin_date;
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.rela_back;
      RelativeLayout relaBack = rootView.findViewById(id);
      if (relaBack == null) {
        break missingId;
      }

      id = R.id.rela_bottomBar;
      RelativeLayout relaBottomBar = rootView.findViewById(id);
      if (relaBottomBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // after all twelve lookups have passed.
      return new ActivityTrackCalendarBinding((ConstraintLayout) rootView, calendarMonth,
          exOneMonthText, exYearText, imgBack, layLinSummary, layRelaHeader, binding_legendLayout,
          linDate, relaBack, relaBottomBar, tvCancel, tvSave);
    }
    // For example, if every view except tv_save is found, the last lookup breaks out with id equal
    // to R.id.tv_save, and that name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
