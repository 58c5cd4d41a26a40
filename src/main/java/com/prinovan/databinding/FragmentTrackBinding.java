/*
 * Wraps the view tree of the fragment_track layout, which has a ConstraintLayout root, and holds
 * direct references to the root and 23 required views inside it. Callers either inflate the layout
 * with one of the two inflate methods or pass a tree they already built to bind. Both routes end
 * in bind, which looks up each view by its resource ID and fails on the first one that is absent.
 * The constructor is private, so every instance has passed those checks. The legend section is
 * exposed as a nested CalendarDayLegendBinding rather than as a plain view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;
import com.kizitonwose.calendarview.CalendarView;

public final class FragmentTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTrack;

  @NonNull
  public final CalendarView exOneCalendar;

  @NonNull
  public final TextView exOneMonthText;

  @NonNull
  public final ImageView imgAddTrack;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final RelativeLayout layToday;

  @NonNull
  public final LinearLayout layTrackRecord;

  @NonNull
  public final LinearLayout layTrackSymptoms;

  /**
   * Nested binding for the legend section. bind finds the view with ID legendLayout and wraps it
   * with CalendarDayLegendBinding.bind, so code reaches that section through this object instead
   * of a raw View.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final LinearLayout linDate;

  @NonNull
  public final RelativeLayout relaCale;

  @NonNull
  public final RelativeLayout relaCalendar;

  @NonNull
  public final RelativeLayout relaCalendarView;

  @NonNull
  public final TextView tvChanceOfPregnent;

  @NonNull
  public final TextView tvCycleText;

  @NonNull
  public final TextView tvDaysToOvulation;

  @NonNull
  public final TextView tvDaysToPeriod;

  @NonNull
  public final AppCompatTextView tvLogPeriod;

  @NonNull
  public final TextView tvLogSymptoms;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayDate;

  @NonNull
  public final TextView txtOvulation;

  @NonNull
  public final TextView txtPeriod;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Many parameters share a
   * type, such as the nine TextViews, so reordering the call in bind would still compile but would
   * attach views to the wrong fields.
   */
  private FragmentTrackBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTrack,
      @NonNull CalendarView exOneCalendar, @NonNull TextView exOneMonthText,
      @NonNull ImageView imgAddTrack, @NonNull ImageView imgCalendar,
      @NonNull RelativeLayout layToday, @NonNull LinearLayout layTrackRecord,
      @NonNull LinearLayout layTrackSymptoms, @NonNull CalendarDayLegendBinding legendLayout,
      @NonNull LinearLayout linDate, @NonNull RelativeLayout relaCale,
      @NonNull RelativeLayout relaCalendar, @NonNull RelativeLayout relaCalendarView,
      @NonNull TextView tvChanceOfPregnent, @NonNull TextView tvCycleText,
      @NonNull TextView tvDaysToOvulation, @NonNull TextView tvDaysToPeriod,
      @NonNull AppCompatTextView tvLogPeriod, @NonNull TextView tvLogSymptoms,
      @NonNull TextView tvToday, @NonNull TextView tvTodayDate, @NonNull TextView txtOvulation,
      @NonNull TextView txtPeriod) {
    this.rootView = rootView;
    this.cardTrack = cardTrack;
    this.exOneCalendar = exOneCalendar;
    this.exOneMonthText = exOneMonthText;
    this.imgAddTrack = imgAddTrack;
    this.imgCalendar = imgCalendar;
    this.layToday = layToday;
    this.layTrackRecord = layTrackRecord;
    this.layTrackSymptoms = layTrackSymptoms;
    this.legendLayout = legendLayout;
    this.linDate = linDate;
    this.relaCale = relaCale;
    this.relaCalendar = relaCalendar;
    this.relaCalendarView = relaCalendarView;
    this.tvChanceOfPregnent = tvChanceOfPregnent;
    this.tvCycleText = tvCycleText;
    this.tvDaysToOvulation = tvDaysToOvulation;
    this.tvDaysToPeriod = tvDaysToPeriod;
    this.tvLogPeriod = tvLogPeriod;
    this.tvLogSymptoms = tvLogSymptoms;
    this.tvToday = tvToday;
    this.tvTodayDate = tvTodayDate;
    this.txtOvulation = txtOvulation;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore produce no LayoutParams until
   * a parent adds the view later.
   */
  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching LayoutParams; attach is always
   * false there. This method adds the root itself when attachToParent is true, so parent must then
   * be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants and returns the first match, so a
   * duplicated ID binds whichever view that search meets first. Each assignment to a typed local
   * casts the result, so a view of the wrong class throws ClassCastException at its own lookup.
   */
  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by its ID.
    int id;
    // Any failed check breaks out of this labeled block to the error path below, with id still
    // holding the ID that was being looked up. Only a full pass reaches the return inside the
    // block.
    missingId: {
      id = R.id.card_track;
      CardView cardTrack = rootView.findViewById(id);
      if (cardTrack == null) {
        break missingId;
      }

      id = R.id.exOneCalendar;
      CalendarView exOneCalendar = rootView.findViewById(id);
      if (exOneCalendar == null) {
        break missingId;
      }

      id = R.id.exOneMonthText;
      TextView exOneMonthText = rootView.findViewById(id);
      if (exOneMonthText == null) {
        break missingId;
      }

      id = R.id.img_add_track;
      ImageView imgAddTrack = rootView.findViewById(id);
      if (imgAddTrack == null) {
        break missingId;
      }

      id = R.id.img_calendar;
      ImageView imgCalendar = rootView.findViewById(id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.layToday;
      RelativeLayout layToday = rootView.findViewById(id);
      if (layToday == null) {
        break missingId;
      }

      id = R.id.lay_track_record;
      LinearLayout layTrackRecord = rootView.findViewById(id);
      if (layTrackRecord == null) {
        break missingId;
      }

      id = R.id.lay_track_symptoms;
      LinearLayout layTrackSymptoms = rootView.findViewById(id);
      if (layTrackSymptoms == null) {
        break missingId;
      }

      // The legend is first found as a plain View and only then wrapped. If it is absent, the
      // failure is reported here under legendLayout rather than inside the nested bind.
      id = R.id.legendLayout;
      View legendLayout = rootView.findViewById(id);
      if (legendLayout == null) {
        break missingId;
      }
      // Whatever CalendarDayLegendBinding.bind checks runs here, in the middle of the sequence, so
      // a failure there surfaces before lin_date and the IDs after it are examined.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.lin_date;
      LinearLayout linDate = rootView.findViewById(id);
      if (linDate == null) {
        break missingId;
      }

      id = R.id.rela_cale;
      RelativeLayout relaCale = rootView.findViewById(id);
      if (relaCale == null) {
        break missingId;
      }

      id = R.id.rela_calendar;
      RelativeLayout relaCalendar = rootView.findViewById(id);
      if (relaCalendar == null) {
        break missingId;
      }

      id = R.id.rela_calendarView;
      RelativeLayout relaCalendarView = rootView.findViewById(id);
      if (relaCalendarView == null) {
        break missingId;
      }

      id = R.id.tv_chanceOfPregnent;
      TextView tvChanceOfPregnent = rootView.findViewById(id);
      if (tvChanceOfPregnent == null) {
        break missingId;
      }

      id = R.id.tv_cycle_text;
      TextView tvCycleText = rootView.findViewById(id);
      if (tvCycleText == null) {
        break missingId;
      }

      id = R.id.tvDaysToOvulation;
      TextView tvDaysToOvulation = rootView.findViewById(id);
      if (tvDaysToOvulation == null) {
        break missingId;
      }

      id = R.id.tvDaysToPeriod;
      TextView tvDaysToPeriod = rootView.findViewById(id);
      if (tvDaysToPeriod == null) {
        break missingId;
      }

      id = R.id.tvLogPeriod;
      AppCompatTextView tvLogPeriod = rootView.findViewById(id);
      if (tvLogPeriod == null) {
        break missingId;
      }

      id = R.id.tvLogSymptoms;
      TextView tvLogSymptoms = rootView.findViewById(id);
      if (tvLogSymptoms == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = rootView.findViewById(id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.txtOvulation;
      TextView txtOvulation = rootView.findViewById(id);
      if (txtOvulation == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      TextView txtPeriod = rootView.findViewById(id);
      if (txtPeriod == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A tree whose top element is, for example, a
      // FrameLayout would pass every findViewById and still throw a ClassCastException at this
      // line.
      return new FragmentTrackBinding((ConstraintLayout) rootView, cardTrack, exOneCalendar,
          exOneMonthText, imgAddTrack, imgCalendar, layToday, layTrackRecord, layTrackSymptoms,
          binding_legendLayout, linDate, relaCale, relaCalendar, relaCalendarView,
          tvChanceOfPregnent, tvCycleText, tvDaysToOvulation, tvDaysToPeriod, tvLogPeriod,
          tvLogSymptoms, tvToday, tvTodayDate, txtOvulation, txtPeriod);
    }
    // Reached only by a break. getResourceName turns the int into a "package:type/entry" name, so
    // a missing exOneMonthText gives "Missing required view with ID: <package>:id/exOneMonthText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
