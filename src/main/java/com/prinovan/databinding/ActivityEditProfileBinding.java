/*
 * Binds the views of the activity_edit_profile layout to typed, non-null fields so callers can
 * reach them without doing their own lookups. Either inflate overload inflates the layout, adds it
 * to a parent if asked, and passes the root to bind. bind looks up every required view by ID under
 * that root and passes all of them to the private constructor. The root must be a ConstraintLayout
 * and every listed ID must be present; otherwise bind throws before any binding object exists. The
 * fields are final and set once, so a binding always refers to the single view tree it was built
 * from.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

/**
 * Holds one reference per bound view plus the private root. The constructor is private, so the
 * only way to get an instance is through bind, directly or via inflate.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is typed to match the class bind expects for its ID. If the layout declares
   * a different view class under that ID, the assignment in bind fails with a ClassCastException
   * instead of yielding null.
   */
  @NonNull
  public final TextView Ft;

  /**
   * In, Kg and Ft have IDs separate from tvIn, tvKg and tvFt, and bind requires both sets.
   */
  @NonNull
  public final TextView In;

  @NonNull
  public final TextView Kg;

  @NonNull
  public final ConstraintLayout bgChatBot;

  /**
   * The only field of an editable view class here; the other fields whose names end in Edit are
   * plain TextViews.
   */
  @NonNull
  public final EditText etNickName;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Bound to the ID height_recycler_view, so the field name is the camel-case form of the
   * snake_case ID. layHeight, layWeight, unitSpoke, unitSpokeHeight and weightRecyclerView follow
   * the same mapping.
   */
  @NonNull
  public final RecyclerView heightRecyclerView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final ImageView imglpCalendar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout layHeight;

  @NonNull
  public final LinearLayout layWeight;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPeriodDate;

  @NonNull
  public final TextView tvBleedingDuration;

  @NonNull
  public final TextView tvBleedingDurationEdit;

  @NonNull
  public final TextView tvDOBEdit;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvFt;

  @NonNull
  public final TextView tvGenderEdit;

  @NonNull
  public final TextView tvHeightEdit;

  @NonNull
  public final TextView tvIn;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvLPDEdit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameEdit;

  @NonNull
  public final TextView tvPeriodLength;

  @NonNull
  public final TextView tvPeriodLengthEdit;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeightEdit;

  /**
   * txtDate, txtMonth and txtYear each come in a pair numbered 1 and 2, and the txtlp fields
   * repeat the same six-view pattern. All twelve are required, so removing any one from the layout
   * makes bind throw.
   */
  @NonNull
  public final TextView txtDate1;

  @NonNull
  public final TextView txtDate2;

  @NonNull
  public final TextView txtMonth1;

  @NonNull
  public final TextView txtMonth2;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtYear1;

  @NonNull
  public final TextView txtYear2;

  @NonNull
  public final TextView txtlpDate1;

  @NonNull
  public final TextView txtlpDate2;

  @NonNull
  public final TextView txtlpMonth1;

  @NonNull
  public final TextView txtlpMonth2;

  @NonNull
  public final TextView txtlpYear1;

  @NonNull
  public final TextView txtlpYear2;

  @NonNull
  public final LinearLayout unitSpoke;

  @NonNull
  public final LinearLayout unitSpokeHeight;

  /**
   * Last of the 48 bound views; the same 48 appear, in this order, as constructor parameters and
   * as lookups in bind.
   */
  @NonNull
  public final RecyclerView weightRecyclerView;

  /**
   * The parameter order must match the argument order in bind's final call. Most parameters share
   * the type TextView, so swapping two of them would still compile and silently bind the wrong
   * views.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Ft,
      @NonNull TextView In, @NonNull TextView Kg, @NonNull ConstraintLayout bgChatBot,
      @NonNull EditText etNickName, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView heightRecyclerView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCalendar, @NonNull ImageView imgChatBot, @NonNull ImageView imglpCalendar,
      @NonNull ImageView ivGender, @NonNull LinearLayout layHeight, @NonNull LinearLayout layWeight,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llPeriodDate, @NonNull TextView tvBleedingDuration,
      @NonNull TextView tvBleedingDurationEdit, @NonNull TextView tvDOBEdit, @NonNull TextView tvDob,
      @NonNull TextView tvFt, @NonNull TextView tvGenderEdit, @NonNull TextView tvHeightEdit,
      @NonNull TextView tvIn, @NonNull TextView tvKg, @NonNull TextView tvLPDEdit,
      @NonNull TextView tvNickName, @NonNull TextView tvNickNameEdit, @NonNull TextView tvPeriodLength,
      @NonNull TextView tvPeriodLengthEdit, @NonNull TextView tvSex, @NonNull TextView tvWeightEdit,
      @NonNull TextView txtDate1, @NonNull TextView txtDate2, @NonNull TextView txtMonth1,
      @NonNull TextView txtMonth2, @NonNull TextView txtTitle, @NonNull TextView txtYear1,
      @NonNull TextView txtYear2, @NonNull TextView txtlpDate1, @NonNull TextView txtlpDate2,
      @NonNull TextView txtlpMonth1, @NonNull TextView txtlpMonth2, @NonNull TextView txtlpYear1,
      @NonNull TextView txtlpYear2, @NonNull LinearLayout unitSpoke,
      @NonNull LinearLayout unitSpokeHeight, @NonNull RecyclerView weightRecyclerView) {
    // Plain assignments with no checks of their own; the non-null guarantee on every field rests
    // on bind having rejected each null lookup first.
    this.rootView = rootView;
    this.Ft = Ft;
    this.In = In;
    this.Kg = Kg;
    this.bgChatBot = bgChatBot;
    this.etNickName = etNickName;
    this.frameLayout = frameLayout;
    this.heightRecyclerView = heightRecyclerView;
    this.imgBack = imgBack;
    this.imgCalendar = imgCalendar;
    this.imgChatBot = imgChatBot;
    this.imglpCalendar = imglpCalendar;
    this.ivGender = ivGender;
    this.layHeight = layHeight;
    this.layWeight = layWeight;
    this.llDate = llDate;
    this.llPeriodDate = llPeriodDate;
    this.tvBleedingDuration = tvBleedingDuration;
    this.tvBleedingDurationEdit = tvBleedingDurationEdit;
    this.tvDOBEdit = tvDOBEdit;
    this.tvDob = tvDob;
    this.tvFt = tvFt;
    this.tvGenderEdit = tvGenderEdit;
    this.tvHeightEdit = tvHeightEdit;
    this.tvIn = tvIn;
    this.tvKg = tvKg;
    this.tvLPDEdit = tvLPDEdit;
    this.tvNickName = tvNickName;
    this.tvNickNameEdit = tvNickNameEdit;
    this.tvPeriodLength = tvPeriodLength;
    this.tvPeriodLengthEdit = tvPeriodLengthEdit;
    this.tvSex = tvSex;
    this.tvWeightEdit = tvWeightEdit;
    this.txtDate1 = txtDate1;
    this.txtDate2 = txtDate2;
    this.txtMonth1 = txtMonth1;
    this.txtMonth2 = txtMonth2;
    this.txtTitle = txtTitle;
    this.txtYear1 = txtYear1;
    this.txtYear2 = txtYear2;
    this.txtlpDate1 = txtlpDate1;
    this.txtlpDate2 = txtlpDate2;
    this.txtlpMonth1 = txtlpMonth1;
    this.txtlpMonth2 = txtlpMonth2;
    this.txtlpYear1 = txtlpYear1;
    this.txtlpYear2 = txtlpYear2;
    this.unitSpoke = unitSpoke;
    this.unitSpokeHeight = unitSpokeHeight;
    this.weightRecyclerView = weightRecyclerView;
  }

  /**
   * Returns the same root view that bind was given, already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller decides where to put it.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type without adding it. The add below then happens only on request, and inflate
    // always returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs, such as a root inflated elsewhere.
   * findViewById searches the root and all its descendants, so an ID may sit at any depth.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Every required lookup sits inside this labeled block, and the block ends in a return.
    // Reaching the code after the block therefore means some lookup came back null, and id still
    // holds that lookup's ID.
    missingId: {
      // Worked case: if Ft and In are found but Kg is absent, id holds R.id.Kg when the break
      // runs, so the exception names Kg and no later ID is looked up.
      id = R.id.Ft;
      TextView Ft = rootView.findViewById(id);
      if (Ft == null) {
        break missingId;
      }

      id = R.id.In;
      TextView In = rootView.findViewById(id);
      if (In == null) {
        break missingId;
      }

      id = R.id.Kg;
      TextView Kg = rootView.findViewById(id);
      if (Kg == null) {
        break missingId;
      }

      id = R.id.bgChatBot;
      ConstraintLayout bgChatBot = rootView.findViewById(id);
      if (bgChatBot == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // The ID is height_recycler_view while the local name is heightRecyclerView; renaming the
      // XML ID means updating this constant reference too.
      id = R.id.height_recycler_view;
      RecyclerView heightRecyclerView = rootView.findViewById(id);
      if (heightRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCalendar;
      ImageView imgCalendar = rootView.findViewById(id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = rootView.findViewById(id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.imglpCalendar;
      ImageView imglpCalendar = rootView.findViewById(id);
      if (imglpCalendar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      // The snake_case IDs lay_height and lay_weight map to layHeight and layWeight; the XML ID,
      // not the field name, decides what is found.
      id = R.id.lay_height;
      LinearLayout layHeight = rootView.findViewById(id);
      if (layHeight == null) {
        break missingId;
      }

      id = R.id.lay_weight;
      LinearLayout layWeight = rootView.findViewById(id);
      if (layWeight == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llPeriodDate;
      LinearLayout llPeriodDate = rootView.findViewById(id);
      if (llPeriodDate == null) {
        break missingId;
      }

      id = R.id.tvBleedingDuration;
      TextView tvBleedingDuration = rootView.findViewById(id);
      if (tvBleedingDuration == null) {
        break missingId;
      }

      id = R.id.tvBleedingDurationEdit;
      TextView tvBleedingDurationEdit = rootView.findViewById(id);
      if (tvBleedingDurationEdit == null) {
        break missingId;
      }

      // Resource IDs are case-sensitive, so tvDOBEdit and tvDob must match the layout's spelling
      // exactly.
      id = R.id.tvDOBEdit;
      TextView tvDOBEdit = rootView.findViewById(id);
      if (tvDOBEdit == null) {
        break missingId;
      }

      id = R.id.tvDob;
      TextView tvDob = rootView.findViewById(id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvFt;
      TextView tvFt = rootView.findViewById(id);
      if (tvFt == null) {
        break missingId;
      }

      id = R.id.tvGenderEdit;
      TextView tvGenderEdit = rootView.findViewById(id);
      if (tvGenderEdit == null) {
        break missingId;
      }

      id = R.id.tvHeightEdit;
      TextView tvHeightEdit = rootView.findViewById(id);
      if (tvHeightEdit == null) {
        break missingId;
      }

      id = R.id.tvIn;
      TextView tvIn = rootView.findViewById(id);
      if (tvIn == null) {
        break missingId;
      }

      id = R.id.tvKg;
      TextView tvKg = rootView.findViewById(id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tvLPDEdit;
      TextView tvLPDEdit = rootView.findViewById(id);
      if (tvLPDEdit == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickNameEdit;
      TextView tvNickNameEdit = rootView.findViewById(id);
      if (tvNickNameEdit == null) {
        break missingId;
      }

      id = R.id.tvPeriodLength;
      TextView tvPeriodLength = rootView.findViewById(id);
      if (tvPeriodLength == null) {
        break missingId;
      }

      id = R.id.tvPeriodLengthEdit;
      TextView tvPeriodLengthEdit = rootView.findViewById(id);
      if (tvPeriodLengthEdit == null) {
        break missingId;
      }

      id = R.id.tvSex;
      TextView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvWeightEdit;
      TextView tvWeightEdit = rootView.findViewById(id);
      if (tvWeightEdit == null) {
        break missingId;
      }

      // The twelve txtDate, txtMonth, txtYear and txtlp lookups run in order 1 then 2 for each, so
      // the first missing one of them is the one reported.
      id = R.id.txtDate1;
      TextView txtDate1 = rootView.findViewById(id);
      if (txtDate1 == null) {
        break missingId;
      }

      id = R.id.txtDate2;
      TextView txtDate2 = rootView.findViewById(id);
      if (txtDate2 == null) {
        break missingId;
      }

      id = R.id.txtMonth1;
      TextView txtMonth1 = rootView.findViewById(id);
      if (txtMonth1 == null) {
        break missingId;
      }

      id = R.id.txtMonth2;
      TextView txtMonth2 = rootView.findViewById(id);
      if (txtMonth2 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtYear1;
      TextView txtYear1 = rootView.findViewById(id);
      if (txtYear1 == null) {
        break missingId;
      }

      id = R.id.txtYear2;
      TextView txtYear2 = rootView.findViewById(id);
      if (txtYear2 == null) {
        break missingId;
      }

      id = R.id.txtlpDate1;
      TextView txtlpDate1 = rootView.findViewById(id);
      if (txtlpDate1 == null) {
        break missingId;
      }

      id = R.id.txtlpDate2;
      TextView txtlpDate2 = rootView.findViewById(id);
      if (txtlpDate2 == null) {
        break missingId;
      }

      id = R.id.txtlpMonth1;
      TextView txtlpMonth1 = rootView.findViewById(id);
      if (txtlpMonth1 == null) {
        break missingId;
      }

      id = R.id.txtlpMonth2;
      TextView txtlpMonth2 = rootView.findViewById(id);
      if (txtlpMonth2 == null) {
        break missingId;
      }

      id = R.id.txtlpYear1;
      TextView txtlpYear1 = rootView.findViewById(id);
      if (txtlpYear1 == null) {
        break missingId;
      }

      id = R.id.txtlpYear2;
      TextView txtlpYear2 = rootView.findViewById(id);
      if (txtlpYear2 == null) {
        break missingId;
      }

      // Maps the ID unit_spoke to unitSpoke; unit_spoke_height follows it as the next lookup.
      id = R.id.unit_spoke;
      LinearLayout unitSpoke = rootView.findViewById(id);
      if (unitSpoke == null) {
        break missingId;
      }

      id = R.id.unit_spoke_height;
      LinearLayout unitSpokeHeight = rootView.findViewById(id);
      if (unitSpokeHeight == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, all 48 views are known to be non-null and the constructor
      // call below cannot receive a null.
      id = R.id.weight_recycler_view;
      RecyclerView weightRecyclerView = rootView.findViewById(id);
      if (weightRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout itself. A root of
      // another class throws ClassCastException here, only after every lookup has succeeded.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, Ft, In, Kg, bgChatBot,
          etNickName, frameLayout, heightRecyclerView, imgBack, imgCalendar, imgChatBot,
          imglpCalendar, ivGender, layHeight, layWeight, llDate, llPeriodDate, tvBleedingDuration,
          tvBleedingDurationEdit, tvDOBEdit, tvDob, tvFt, tvGenderEdit, tvHeightEdit, tvIn, tvKg,
          tvLPDEdit, tvNickName, tvNickNameEdit, tvPeriodLength, tvPeriodLengthEdit, tvSex,
          tvWeightEdit, txtDate1, txtDate2, txtMonth1, txtMonth2, txtTitle, txtYear1, txtYear2,
          txtlpDate1, txtlpDate2, txtlpMonth1, txtlpMonth2, txtlpYear1, txtlpYear2, unitSpoke,
          unitSpokeHeight, weightRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view, for example com.prinovan:id/Kg.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field, so
    // bind never returns a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
