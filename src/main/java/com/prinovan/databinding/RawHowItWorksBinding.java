/*
 * Gives typed access to the eight child views of the raw_how_it_works layout under a
 * RelativeLayout root: a card, an image, a plain View, a LinearLayout, a nested RelativeLayout and
 * three TextViews. inflate turns the layout resource into a view tree, attaches it to a parent
 * only when asked, and passes the root to bind. bind looks up every child by ID in a fixed order,
 * and either builds a binding whose fields never change or throws for the first ID it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class RawHowItWorksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardHowItWork;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Typed only as View, so the layout may use any view class for this ID without breaking bind.
   */
  @NonNull
  public final View imgVerticalDash;

  @NonNull
  public final LinearLayout layTxt;

  /**
   * A child RelativeLayout found by ID, distinct from the root even though both have the same
   * class.
   */
  @NonNull
  public final RelativeLayout relaRound;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtHowItWorks;

  private RawHowItWorksBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardHowItWork, @NonNull ImageView imgIcon, @NonNull View imgVerticalDash,
      @NonNull LinearLayout layTxt, @NonNull RelativeLayout relaRound, @NonNull TextView tvNumber,
      @NonNull TextView txtAnswer, @NonNull TextView txtHowItWorks) {
    this.rootView = rootView;
    this.cardHowItWork = cardHowItWork;
    this.imgIcon = imgIcon;
    this.imgVerticalDash = imgVerticalDash;
    this.layTxt = layTxt;
    this.relaRound = relaRound;
    this.tvNumber = tvNumber;
    this.txtAnswer = txtAnswer;
    this.txtHowItWorks = txtHowItWorks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated layout root rather than parent, so
    // bind receives the RelativeLayout it casts.
    View root = inflater.inflate(R.layout.raw_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_how_it_work;
      CardView cardHowItWork = (CardView) rootView.findViewById(id);
      if (cardHowItWork == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_vertical_dash;
      // No cast here, so unlike the other lookups this one cannot throw ClassCastException.
      View imgVerticalDash = rootView.findViewById(id);
      if (imgVerticalDash == null) {
        break missingId;
      }

      id = R.id.lay_txt;
      LinearLayout layTxt = (LinearLayout) rootView.findViewById(id);
      if (layTxt == null) {
        break missingId;
      }

      id = R.id.rela_round;
      RelativeLayout relaRound = (RelativeLayout) rootView.findViewById(id);
      if (relaRound == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextView txtAnswer = (TextView) rootView.findViewById(id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtHowItWorks;
      TextView txtHowItWorks = (TextView) rootView.findViewById(id);
      if (txtHowItWorks == null) {
        break missingId;
      }

      // All eight children are non-null by this point; only the root cast to RelativeLayout can
      // still fail.
      return new RawHowItWorksBinding((RelativeLayout) rootView, cardHowItWork, imgIcon,
          imgVerticalDash, layTxt, relaRound, tvNumber, txtAnswer, txtHowItWorks);
    }
    // With card_how_it_work found and imgIcon absent, id is R.id.imgIcon and the remaining six
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
