/*
 * Wraps the rewards screen's views. `inflate` creates the tree from `R.layout.activity_rewards`
 * and `bind` pulls 32 child views out of it by id, keeping them with the `RelativeLayout` root in
 * public final fields. The children are two `LinearLayout`s, a `RelativeLayout`, a `CardView`,
 * four `RecyclerView`s, five `SeekBar`s, nine `ImageView`s and ten `TextView`s. `bind` stops at
 * the first id it cannot find and throws a `NullPointerException` naming it, so every returned
 * instance has all 32 fields non-null. Nothing here sets text, adapters or listeners; those are
 * applied to the fields afterwards.
 */
package com.prinovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinovan.R;

public final class ActivityRewardsBinding implements ViewBinding {
  /**
   * The view given to `bind`, cast to `RelativeLayout` and returned unchanged by `getRoot`.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A second `RelativeLayout`, distinct from the root. It is found by its own id through
   * `findViewById`, so it must be the root itself or one of its descendants carrying that id.
   */
  @NonNull
  public final RelativeLayout bgProduct;

  @NonNull
  public final CardView cardCoin;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final ImageView imgCopyRefferalCode;

  @NonNull
  public final LinearLayout layDashbord;

  @NonNull
  public final LinearLayout layWelcomeBack;

  /**
   * The four `RecyclerView`s are only located here. None is given a layout manager or adapter in
   * this class, and without both a `RecyclerView` shows no items.
   */
  @NonNull
  public final RecyclerView rvBadges;

  @NonNull
  public final RecyclerView rvFrequentlyAskedQue;

  @NonNull
  public final RecyclerView rvHowToEarnCoin;

  @NonNull
  public final RecyclerView rvProductList;

  /**
   * Five `SeekBar` fields (`First` to `Five`) sit beside six thumb `ImageView`s (`First` to
   * `Six`). This class does not pair them; each is just an independent lookup.
   */
  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarFive;

  @NonNull
  public final SeekBar seekBarFourth;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final SeekBar seekBarThird;

  @NonNull
  public final ImageView thumbFirst;

  @NonNull
  public final ImageView thumbFive;

  @NonNull
  public final ImageView thumbFourth;

  @NonNull
  public final ImageView thumbSecond;

  @NonNull
  public final ImageView thumbSix;

  @NonNull
  public final ImageView thumbThird;

  @NonNull
  public final TextView tvAwayFromNextLevel;

  @NonNull
  public final TextView tvRefferCoin;

  @NonNull
  public final TextView tvRefferalCode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView txtChatBotDesc;

  @NonNull
  public final TextView txtMember;

  @NonNull
  public final TextView txtPointCount;

  @NonNull
  public final TextView txtPoints;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtwelcome;

  /**
   * The 33 parameters are positional and many share a type, so a swapped pair of `TextView`s or
   * `SeekBar`s would compile and bind the wrong views. The order follows the field names and must
   * match the call in `bind`.
   */
  private ActivityRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgProduct, @NonNull CardView cardCoin, @NonNull ImageView imgBack,
      @NonNull ImageView imgChatBot, @NonNull ImageView imgCopyRefferalCode,
      @NonNull LinearLayout layDashbord, @NonNull LinearLayout layWelcomeBack,
      @NonNull RecyclerView rvBadges, @NonNull RecyclerView rvFrequentlyAskedQue,
      @NonNull RecyclerView rvHowToEarnCoin, @NonNull RecyclerView rvProductList,
      @NonNull SeekBar seekBarFirst, @NonNull SeekBar seekBarFive, @NonNull SeekBar seekBarFourth,
      @NonNull SeekBar seekBarSecond, @NonNull SeekBar seekBarThird, @NonNull ImageView thumbFirst,
      @NonNull ImageView thumbFive, @NonNull ImageView thumbFourth, @NonNull ImageView thumbSecond,
      @NonNull ImageView thumbSix, @NonNull ImageView thumbThird,
      @NonNull TextView tvAwayFromNextLevel, @NonNull TextView tvRefferCoin,
      @NonNull TextView tvRefferalCode, @NonNull TextView tvShare, @NonNull TextView txtChatBotDesc,
      @NonNull TextView txtMember, @NonNull TextView txtPointCount, @NonNull TextView txtPoints,
      @NonNull TextView txtTitle, @NonNull TextView txtwelcome) {
    this.rootView = rootView;
    this.bgProduct = bgProduct;
    this.cardCoin = cardCoin;
    this.imgBack = imgBack;
    this.imgChatBot = imgChatBot;
    this.imgCopyRefferalCode = imgCopyRefferalCode;
    this.layDashbord = layDashbord;
    this.layWelcomeBack = layWelcomeBack;
    this.rvBadges = rvBadges;
    this.rvFrequentlyAskedQue = rvFrequentlyAskedQue;
    this.rvHowToEarnCoin = rvHowToEarnCoin;
    this.rvProductList = rvProductList;
    this.seekBarFirst = seekBarFirst;
    this.seekBarFive = seekBarFive;
    this.seekBarFourth = seekBarFourth;
    this.seekBarSecond = seekBarSecond;
    this.seekBarThird = seekBarThird;
    this.thumbFirst = thumbFirst;
    this.thumbFive = thumbFive;
    this.thumbFourth = thumbFourth;
    this.thumbSecond = thumbSecond;
    this.thumbSix = thumbSix;
    this.thumbThird = thumbThird;
    this.tvAwayFromNextLevel = tvAwayFromNextLevel;
    this.tvRefferCoin = tvRefferCoin;
    this.tvRefferalCode = tvRefferalCode;
    this.tvShare = tvShare;
    this.txtChatBotDesc = txtChatBotDesc;
    this.txtMember = txtMember;
    this.txtPointCount = txtPointCount;
    this.txtPoints = txtPoints;
    this.txtTitle = txtTitle;
    this.txtwelcome = txtwelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call. Its descendants are the views the public fields refer
    // to.
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true `attachToParent` relies on the `addView` below, so `parent`
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups go in field-name order, so when several ids are missing, the first one in this
      // sequence is the one reported.
      id = R.id.bg_product;
      RelativeLayout bgProduct = rootView.findViewById(id);
      if (bgProduct == null) {
        break missingId;
      }

      id = R.id.cardCoin;
      CardView cardCoin = rootView.findViewById(id);
      if (cardCoin == null) {
        break missingId;
      }

      // This id is a plain int literal rather than an `R.id` field. It is looked up, checked and
      // reported exactly like the others.
      id = 2131362251;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = rootView.findViewById(id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.img_copy_refferalCode;
      ImageView imgCopyRefferalCode = rootView.findViewById(id);
      if (imgCopyRefferalCode == null) {
        break missingId;
      }

      id = R.id.lay_dashbord;
      LinearLayout layDashbord = rootView.findViewById(id);
      if (layDashbord == null) {
        break missingId;
      }

      id = R.id.lay_welcome_back;
      LinearLayout layWelcomeBack = rootView.findViewById(id);
      if (layWelcomeBack == null) {
        break missingId;
      }

      id = R.id.rv_badges;
      RecyclerView rvBadges = rootView.findViewById(id);
      if (rvBadges == null) {
        break missingId;
      }

      id = R.id.rv_frequently_asked_que;
      RecyclerView rvFrequentlyAskedQue = rootView.findViewById(id);
      if (rvFrequentlyAskedQue == null) {
        break missingId;
      }

      id = R.id.rv_how_to_earn_coin;
      RecyclerView rvHowToEarnCoin = rootView.findViewById(id);
      if (rvHowToEarnCoin == null) {
        break missingId;
      }

      id = R.id.rv_productList;
      RecyclerView rvProductList = rootView.findViewById(id);
      if (rvProductList == null) {
        break missingId;
      }

      // The seek bars are fetched in alphabetical order of their names (`first`, `five`, `fourth`,
      // `second`, `third`), not numeric order. The order only affects which missing id gets
      // reported.
      id = R.id.seek_bar_first;
      SeekBar seekBarFirst = rootView.findViewById(id);
      if (seekBarFirst == null) {
        break missingId;
      }

      id = R.id.seek_bar_five;
      SeekBar seekBarFive = rootView.findViewById(id);
      if (seekBarFive == null) {
        break missingId;
      }

      id = R.id.seek_bar_fourth;
      SeekBar seekBarFourth = rootView.findViewById(id);
      if (seekBarFourth == null) {
        break missingId;
      }

      id = R.id.seek_bar_second;
      SeekBar seekBarSecond = rootView.findViewById(id);
      if (seekBarSecond == null) {
        break missingId;
      }

      id = R.id.seek_bar_third;
      SeekBar seekBarThird = rootView.findViewById(id);
      if (seekBarThird == null) {
        break missingId;
      }

      // The six thumbs follow the same alphabetical order (`first`, `five`, `fourth`, `second`,
      // `six`, `third`). Each must exist even though only five seek bars are bound.
      id = R.id.thumb_first;
      ImageView thumbFirst = rootView.findViewById(id);
      if (thumbFirst == null) {
        break missingId;
      }

      id = R.id.thumb_five;
      ImageView thumbFive = rootView.findViewById(id);
      if (thumbFive == null) {
        break missingId;
      }

      id = R.id.thumb_fourth;
      ImageView thumbFourth = rootView.findViewById(id);
      if (thumbFourth == null) {
        break missingId;
      }

      id = R.id.thumb_second;
      ImageView thumbSecond = rootView.findViewById(id);
      if (thumbSecond == null) {
        break missingId;
      }

      id = R.id.thumb_six;
      ImageView thumbSix = rootView.findViewById(id);
      if (thumbSix == null) {
        break missingId;
      }

      id = R.id.thumb_third;
      ImageView thumbThird = rootView.findViewById(id);
      if (thumbThird == null) {
        break missingId;
      }

      id = R.id.tv_away_from_next_level;
      TextView tvAwayFromNextLevel = rootView.findViewById(id);
      if (tvAwayFromNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_reffer_coin;
      TextView tvRefferCoin = rootView.findViewById(id);
      if (tvRefferCoin == null) {
        break missingId;
      }

      id = R.id.tv_refferal_code;
      TextView tvRefferalCode = rootView.findViewById(id);
      if (tvRefferalCode == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.txtChatBotDesc;
      TextView txtChatBotDesc = rootView.findViewById(id);
      if (txtChatBotDesc == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = rootView.findViewById(id);
      if (txtMember == null) {
        break missingId;
      }

      id = R.id.txtPointCount;
      TextView txtPointCount = rootView.findViewById(id);
      if (txtPointCount == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = rootView.findViewById(id);
      if (txtPoints == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtwelcome;
      TextView txtwelcome = rootView.findViewById(id);
      if (txtwelcome == null) {
        break missingId;
      }

      // Reached only if all 32 lookups succeeded. The `RelativeLayout` cast throws
      // `ClassCastException` for any other root type.
      return new ActivityRewardsBinding((RelativeLayout) rootView, bgProduct, cardCoin, imgBack,
          imgChatBot, imgCopyRefferalCode, layDashbord, layWelcomeBack, rvBadges,
          rvFrequentlyAskedQue, rvHowToEarnCoin, rvProductList, seekBarFirst, seekBarFive,
          seekBarFourth, seekBarSecond, seekBarThird, thumbFirst, thumbFive, thumbFourth,
          thumbSecond, thumbSix, thumbThird, tvAwayFromNextLevel, tvRefferCoin, tvRefferalCode,
          tvShare, txtChatBotDesc, txtMember, txtPointCount, txtPoints, txtTitle, txtwelcome);
    }
    // Example: with every view present except `tv_share`, the 25 lookups before it pass, `id`
    // holds `R.id.tv_share`, and the message ends in `id/tv_share`.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so a failed `bind` never yields a partly filled
    // instance; callers see only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
