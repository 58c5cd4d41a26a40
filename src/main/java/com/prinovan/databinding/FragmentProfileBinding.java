/*
 * Holds typed, final references to 31 views of the fragment_profile layout and to its
 * ConstraintLayout root, so callers reach each menu row, icon and text view through a field
 * instead of repeated findViewById calls. Both inflate overloads parse R.layout.fragment_profile,
 * optionally add the result to a parent, and pass the root to bind, which can also be called on
 * its own for a tree inflated elsewhere. bind resolves each id under the root. It then either
 * builds an instance with every field filled or throws a NullPointerException naming the first id
 * it could not find.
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

/**
 * Instances are immutable: every field is final and set once by the private constructor, so a
 * binding stays tied to the one view tree it was built from, and a fresh tree needs a fresh
 * inflate or bind call.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accAddress;

  @NonNull
  public final ImageView accContactus;

  @NonNull
  public final ImageView accLogout;

  @NonNull
  public final ImageView accOrders;

  @NonNull
  public final ImageView accReward;

  @NonNull
  public final ImageView accShare;

  /**
   * Unlike the image fields around it, this one is a ConstraintLayout, so the view carrying the
   * bgChatBot id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout bgChatBot;

  @NonNull
  public final ImageView icLanguage;

  @NonNull
  public final ImageView icPrivacyPolicy;

  @NonNull
  public final ImageView icTermsCondition;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgChatBot;

  @NonNull
  public final ImageView imgRoundAlpha;

  @NonNull
  public final ImageView imgShareFb;

  @NonNull
  public final ImageView imgShareInsta;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final RelativeLayout layRoundAlpha;

  @NonNull
  public final LinearLayout llSocialMedia;

  @NonNull
  public final RelativeLayout menuAddresses;

  @NonNull
  public final RelativeLayout menuContactus;

  @NonNull
  public final RelativeLayout menuDefaultLanguage;

  @NonNull
  public final RelativeLayout menuLogout;

  @NonNull
  public final RelativeLayout menuOrders;

  @NonNull
  public final RelativeLayout menuPrivacyPolicy;

  @NonNull
  public final RelativeLayout menuProfile;

  @NonNull
  public final RelativeLayout menuRewards;

  @NonNull
  public final RelativeLayout menuShare;

  @NonNull
  public final RelativeLayout menuTermsOfService;

  @NonNull
  public final TextView tvFirstChar;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView txtTitle;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accAddress,
      @NonNull ImageView accContactus, @NonNull ImageView accLogout, @NonNull ImageView accOrders,
      @NonNull ImageView accReward, @NonNull ImageView accShare,
      @NonNull ConstraintLayout bgChatBot, @NonNull ImageView icLanguage,
      @NonNull ImageView icPrivacyPolicy, @NonNull ImageView icTermsCondition,
      @NonNull ImageView imgArrow, @NonNull ImageView imgChatBot, @NonNull ImageView imgRoundAlpha,
      @NonNull ImageView imgShareFb, @NonNull ImageView imgShareInsta,
      @NonNull LinearLayout layBottom, @NonNull RelativeLayout layRoundAlpha,
      @NonNull LinearLayout llSocialMedia, @NonNull RelativeLayout menuAddresses,
      @NonNull RelativeLayout menuContactus, @NonNull RelativeLayout menuDefaultLanguage,
      @NonNull RelativeLayout menuLogout, @NonNull RelativeLayout menuOrders,
      @NonNull RelativeLayout menuPrivacyPolicy, @NonNull RelativeLayout menuProfile,
      @NonNull RelativeLayout menuRewards, @NonNull RelativeLayout menuShare,
      @NonNull RelativeLayout menuTermsOfService, @NonNull TextView tvFirstChar,
      @NonNull TextView tvProfileName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.accAddress = accAddress;
    this.accContactus = accContactus;
    this.accLogout = accLogout;
    this.accOrders = accOrders;
    this.accReward = accReward;
    this.accShare = accShare;
    this.bgChatBot = bgChatBot;
    this.icLanguage = icLanguage;
    this.icPrivacyPolicy = icPrivacyPolicy;
    this.icTermsCondition = icTermsCondition;
    this.imgArrow = imgArrow;
    this.imgChatBot = imgChatBot;
    this.imgRoundAlpha = imgRoundAlpha;
    this.imgShareFb = imgShareFb;
    this.imgShareInsta = imgShareInsta;
    this.layBottom = layBottom;
    this.layRoundAlpha = layRoundAlpha;
    this.llSocialMedia = llSocialMedia;
    this.menuAddresses = menuAddresses;
    this.menuContactus = menuContactus;
    this.menuDefaultLanguage = menuDefaultLanguage;
    this.menuLogout = menuLogout;
    this.menuOrders = menuOrders;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuProfile = menuProfile;
    this.menuRewards = menuRewards;
    this.menuShare = menuShare;
    this.menuTermsOfService = menuTermsOfService;
    this.tvFirstChar = tvFirstChar;
    this.tvProfileName = tvProfileName;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root given to bind; every public field was found by searching this view's subtree,
   * so all of them belong to it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent. Without a parent the inflater cannot build layout params
   * for the root, so the root's XML layout size attributes are ignored, and the caller has to add
   * getRoot to a container itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params for
    // the root, and the addView below does any attaching. This keeps the returned view the
    // layout's own root, which is what bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves 31 ids in a fixed order with findViewById on rootView, which searches the whole
   * subtree, so each view may sit at any depth. Each result goes into a local of the field's type.
   * Because findViewById's return type is generic, a view of another class throws
   * ClassCastException at that assignment instead of reaching the null check.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block and skips the return inside it, so the
    // statements after the block run only when a view is absent, with id still holding that view's
    // id. Example: acc_address and acc_contactus resolve but acc_logout returns null; the block
    // then exits with id equal to R.id.acc_logout, and the two views already found are dropped.
    missingId: {
      id = R.id.acc_address;
      ImageView accAddress = rootView.findViewById(id);
      if (accAddress == null) {
        break missingId;
      }

      id = R.id.acc_contactus;
      ImageView accContactus = rootView.findViewById(id);
      if (accContactus == null) {
        break missingId;
      }

      id = R.id.acc_logout;
      ImageView accLogout = rootView.findViewById(id);
      if (accLogout == null) {
        break missingId;
      }

      id = R.id.acc_orders;
      ImageView accOrders = rootView.findViewById(id);
      if (accOrders == null) {
        break missingId;
      }

      id = R.id.acc_reward;
      ImageView accReward = rootView.findViewById(id);
      if (accReward == null) {
        break missingId;
      }

      id = R.id.acc_share;
      ImageView accShare = rootView.findViewById(id);
      if (accShare == null) {
        break missingId;
      }

      id = R.id.bgChatBot;
      ConstraintLayout bgChatBot = rootView.findViewById(id);
      if (bgChatBot == null) {
        break missingId;
      }

      id = R.id.ic_language;
      ImageView icLanguage = rootView.findViewById(id);
      if (icLanguage == null) {
        break missingId;
      }

      id = R.id.ic_privacy_policy;
      ImageView icPrivacyPolicy = rootView.findViewById(id);
      if (icPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ic_terms_condition;
      ImageView icTermsCondition = rootView.findViewById(id);
      if (icTermsCondition == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgChatBot;
      ImageView imgChatBot = rootView.findViewById(id);
      if (imgChatBot == null) {
        break missingId;
      }

      id = R.id.img_round_alpha;
      ImageView imgRoundAlpha = rootView.findViewById(id);
      if (imgRoundAlpha == null) {
        break missingId;
      }

      id = R.id.imgShareFb;
      ImageView imgShareFb = rootView.findViewById(id);
      if (imgShareFb == null) {
        break missingId;
      }

      id = R.id.imgShareInsta;
      ImageView imgShareInsta = rootView.findViewById(id);
      if (imgShareInsta == null) {
        break missingId;
      }

      id = R.id.lay_bottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.lay_round_alpha;
      RelativeLayout layRoundAlpha = rootView.findViewById(id);
      if (layRoundAlpha == null) {
        break missingId;
      }

      id = R.id.llSocialMedia;
      LinearLayout llSocialMedia = rootView.findViewById(id);
      if (llSocialMedia == null) {
        break missingId;
      }

      id = R.id.menuAddresses;
      RelativeLayout menuAddresses = rootView.findViewById(id);
      if (menuAddresses == null) {
        break missingId;
      }

      id = R.id.menuContactus;
      RelativeLayout menuContactus = rootView.findViewById(id);
      if (menuContactus == null) {
        break missingId;
      }

      id = R.id.menuDefaultLanguage;
      RelativeLayout menuDefaultLanguage = rootView.findViewById(id);
      if (menuDefaultLanguage == null) {
        break missingId;
      }

      id = R.id.menuLogout;
      RelativeLayout menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menuOrders;
      RelativeLayout menuOrders = rootView.findViewById(id);
      if (menuOrders == null) {
        break missingId;
      }

      id = R.id.menuPrivacyPolicy;
      RelativeLayout menuPrivacyPolicy = rootView.findViewById(id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menuProfile;
      RelativeLayout menuProfile = rootView.findViewById(id);
      if (menuProfile == null) {
        break missingId;
      }

      id = R.id.menuRewards;
      RelativeLayout menuRewards = rootView.findViewById(id);
      if (menuRewards == null) {
        break missingId;
      }

      id = R.id.menuShare;
      RelativeLayout menuShare = rootView.findViewById(id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menuTermsOfService;
      RelativeLayout menuTermsOfService = rootView.findViewById(id);
      if (menuTermsOfService == null) {
        break missingId;
      }

      id = R.id.tv_first_char;
      TextView tvFirstChar = rootView.findViewById(id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = rootView.findViewById(id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. rootView is cast to ConstraintLayout only
      // here, so a root of another class passes every lookup and then fails with
      // ClassCastException.
      return new FragmentProfileBinding((ConstraintLayout) rootView, accAddress, accContactus,
          accLogout, accOrders, accReward, accShare, bgChatBot, icLanguage, icPrivacyPolicy,
          icTermsCondition, imgArrow, imgChatBot, imgRoundAlpha, imgShareFb, imgShareInsta,
          layBottom, layRoundAlpha, llSocialMedia, menuAddresses, menuContactus, menuDefaultLanguage,
          menuLogout, menuOrders, menuPrivacyPolicy, menuProfile, menuRewards, menuShare,
          menuTermsOfService, tvFirstChar, tvProfileName, txtTitle);
    }
    // getResourceName gives the id's package:type/entry form, so the message shows a readable name
    // instead of a raw int. Labels and local variables use separate namespaces in Java, so this
    // local can share the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A partly filled binding is never returned: either every field is set or this exception
    // reaches the caller of bind or inflate. With the example above, the message ends in
    // id/acc_logout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
