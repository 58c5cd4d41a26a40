/*
 * Gives typed access to the activity_refer_and_earn layout, whose root is a RelativeLayout, with
 * eleven required children: containers, images, a RecyclerView, TextViews and a plain View.
 * inflate produces the tree, attaches it only when asked, and passes its root to bind. bind checks
 * the eleven ids in a fixed order and stops at the first one that is absent. If none is absent, it
 * stores them all in final fields of a new instance. Otherwise it throws a NullPointerException
 * carrying that id's resource name.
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

public final class ActivityReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bgProduct;

  /**
   * Typed as plain View, so the layout may use any view class for this id without the lookup's
   * cast failing.
   */
  @NonNull
  public final View dashLine;

  /**
   * Bound from R.id.img_back, which is a different id from the R.id.imgBack used by the product
   * details layout, even though both fields are named imgBack.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final LinearLayout layDashbord;

  @NonNull
  public final RecyclerView rvHowItWorks;

  @NonNull
  public final TextView tvCopyCode;

  @NonNull
  public final TextView tvReferAmount;

  @NonNull
  public final TextView tvRefferalCode;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView txtwelcome;

  private ActivityReferAndEarnBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bgProduct, @NonNull View dashLine, @NonNull ImageView imgBack,
      @NonNull ImageView imgChatBot, @NonNull LinearLayout layDashbord,
      @NonNull RecyclerView rvHowItWorks, @NonNull TextView tvCopyCode,
      @NonNull TextView tvReferAmount, @NonNull TextView tvRefferalCode, @NonNull TextView tvShare,
      @NonNull TextView txtwelcome) {
    this.rootView = rootView;
    this.bgProduct = bgProduct;
    this.dashLine = dashLine;
    this.imgBack = imgBack;
    this.imgChatBot = imgChatBot;
    this.layDashbord = layDashbord;
    this.rvHowItWorks = rvHowItWorks;
    this.tvCopyCode = tvCopyCode;
    this.tvReferAmount = tvReferAmount;
    this.tvRefferalCode = tvRefferalCode;
    this.tvShare = tvShare;
    this.txtwelcome = txtwelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false makes the call return the layout root itself; parent is
   * only consulted for layout params. Passing attachToParent true with a null parent throws at
   * addView.
   */
  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAndEarnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids here use underscores (bg_product, dash_line, tv_refferal_code) except imgChatBot and
    // txtwelcome, which keep their own spelling; the fields copy that spelling, including
    // tvRefferalCode and layDashbord, so search by these exact names.
    missingId: {
      id = R.id.bg_product;
      ConstraintLayout bgProduct = rootView.findViewById(id);
      if (bgProduct == null) {
        break missingId;
      }

      id = R.id.dash_line;
      View dashLine = rootView.findViewById(id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = rootView.findViewById(id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.lay_dashbord;
      LinearLayout layDashbord = rootView.findViewById(id);
      if (layDashbord == null) {
        break missingId;
      }

      id = R.id.rv_how_it_works;
      RecyclerView rvHowItWorks = rootView.findViewById(id);
      if (rvHowItWorks == null) {
        break missingId;
      }

      // The three TextViews that follow are checked in alphabetical id order, like every lookup
      // here, so a missing tv_copy_code is reported before a missing tv_refer_amount.
      id = R.id.tv_copy_code;
      TextView tvCopyCode = rootView.findViewById(id);
      if (tvCopyCode == null) {
        break missingId;
      }

      id = R.id.tv_refer_amount;
      TextView tvReferAmount = rootView.findViewById(id);
      if (tvReferAmount == null) {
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

      id = R.id.txtwelcome;
      TextView txtwelcome = rootView.findViewById(id);
      if (txtwelcome == null) {
        break missingId;
      }

      // The constructor takes twelve arguments, the root plus eleven views, several of them
      // TextViews, so swapping two of the same type still compiles and only shows up at runtime.
      return new ActivityReferAndEarnBinding((RelativeLayout) rootView, bgProduct, dashLine, imgBack,
          imgChatBot, layDashbord, rvHowItWorks, tvCopyCode, tvReferAmount, tvRefferalCode, tvShare,
          txtwelcome);
    }
    // For example, if rv_how_it_works is absent but the five views checked before it exist, the
    // message names rv_how_it_works.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
